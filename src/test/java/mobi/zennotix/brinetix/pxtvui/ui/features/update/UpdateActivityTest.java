/*
 * Checks the recommended-update screen: its title, a primary button that sends the user to the
 * app's store page, and a secondary button that declines. The shadowed view model records each
 * boolean the screen reports when a recommended update is handled. The two clicks together should
 * therefore leave true, then false.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import oblatec.UpdateViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdateActivityTest.ManagedUpdate.class)
public class UpdateActivityTest {

    /** The managed update view model: it records the answers the screen reports. */
    @Implements(UpdateViewModelImpl.class)
    public static class ManagedUpdate {
        static final List<Boolean> answers = new ArrayList<>();

        @Implementation
        protected void n_notifyRecommendedUpdateHandled(boolean confirmed) {
            answers.add(confirmed);
        }
    }

    @Test
    public void aRecommendedUpdateIsAcceptedTowardsTheStoreOrDeclined() {
        ManagedStart.appInitialized();
        // getRecommendedUpdateIntent opens the recommended variant of the screen, whose title the
        // next assertion expects.
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class,
                UpdateActivity.getRecommendedUpdateIntent(RuntimeEnvironment.getApplication())).setup().get();

        assertEquals(activity.getString(R.string.recommended_update_title),
                ((TextView) activity.findViewById(R.id.infoview_update).findViewById(R.id.textview_title)).getText().toString());

        activity.findViewById(R.id.infoview_update).findViewById(R.id.button_action_primary).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        activity.findViewById(R.id.infoview_update).findViewById(R.id.button_action_secondary).performClick();
        // Both buttons report through the same method, in click order: the primary click added
        // true and the secondary click added false.
        assertEquals(List.of(true, false), ManagedUpdate.answers);
    }
}
