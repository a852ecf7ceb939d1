/*
 * Opens the environment selection screen with a stubbed view model and checks three things. It
 * lists the environments the stub loads, keeps the continue button disabled until a row is tapped,
 * and hands only the tapped environment to the view model before it finishes. The stub's LiveData
 * and its chosen list are static, so every instance shares them.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.environmentselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Environment;
import oblatec.EnvironmentSelectionViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnvironmentSelectionActivityTest.ManagedEnvironments.class)
public class EnvironmentSelectionActivityTest {

    /** The managed view model: it lists two back ends and keeps the one chosen. */
    @Implements(EnvironmentSelectionViewModelImpl.class)
    public static class ManagedEnvironments {
        /**
         * Empty until n_loadEnvironments runs; the test never calls that method itself, so the
         * list fills only when the screen asks for it.
         */
        static final MutableLiveData<List<Environment>> environments = new MutableLiveData<>();
        static final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
        /**
         * Names passed to n_selectEnvironment, in call order.
         */
        static final List<String> chosen = new ArrayList<>();

        @Implementation
        protected LiveData n_environments() {
            return environments;
        }

        @Implementation
        protected LiveData n_loadingState() {
            return loading;
        }

        @Implementation
        protected void n_loadEnvironments() {
            environments.setValue(List.of(new Environment("Production"), new Environment("Acceptance")));
        }

        @Implementation
        protected void n_selectEnvironment(Environment environment) {
            chosen.add(environment.getName());
        }
    }

    @Test
    public void listsTheEnvironmentsAndContinuesOnlyWithTheOneChosen() {
        // the screen may open before the app is initialized (it is where the back end is chosen)
        EnvironmentSelectionActivity activity = Robolectric.buildActivity(EnvironmentSelectionActivity.class,
                EnvironmentSelectionActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Idles after the lookup so the LiveData update and the list's layout have run before the
        // children are counted.
        ShadowLooper.idleMainLooper();

        // Production is row 0 and Acceptance is row 1, in the order n_loadEnvironments sets them.
        assertEquals(2, list.getChildCount());
        assertEquals("Acceptance", ((TextView) list.getChildAt(1).findViewById(R.id.textview_title)).getText().toString());
        // nothing chosen yet: continue stays off
        assertFalse(activity.findViewById(R.id.button_continue).isEnabled());

        list.getChildAt(1).performClick();
        assertTrue(activity.findViewById(R.id.button_continue).isEnabled());
        activity.findViewById(R.id.button_continue).performClick();

        // A single selection is recorded, for the tapped row, Acceptance.
        assertEquals(List.of("Acceptance"), ManagedEnvironments.chosen);
        assertTrue(activity.isFinishing());
    }
}
