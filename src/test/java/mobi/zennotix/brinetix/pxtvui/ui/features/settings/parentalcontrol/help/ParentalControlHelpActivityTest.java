/*
 * Checks that the parental-control help screen puts the account's blocking age into its
 * description, and that its button opens the settings. On each call the shadowed view model hands
 * out a new LiveData that already holds RATED16. The activity therefore sees the age as soon as it
 * observes, with no loading step.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ParentalControlHelpActivityTest.ManagedHelp.class)
public class ParentalControlHelpActivityTest {

    /** The managed view model: the account blocks from 16. */
    @Implements(oblatec.ParentalControlHelpViewModelAdapter.class)
    public static class ManagedHelp {
        @Implementation
        protected LiveData n_currentAdvisedMinimumAge() {
            return new MutableLiveData<>(AdvisedMinimumAge.RATED16);
        }
    }

    @Test
    public void explainsTheAgeInForceAndLeadsToTheSettings() {
        ManagedStart.appInitialized();
        ParentalControlHelpActivity activity = Robolectric.buildActivity(ParentalControlHelpActivity.class).setup().get();
        TextView description = activity.findViewById(R.id.textview_help_description);
        // The expected text is the string resource with its {{number}} placeholder replaced by 16,
        // the number RATED16 must produce in the description.
        assertEquals(activity.getString(R.string.settings_parentalcontrol_help_description).replace("{{number}}", "16"),
                description.getText().toString());

        activity.findViewById(R.id.button_goto_settings).performClick();
        // Robolectric records started activities instead of launching them; the next recorded
        // intent must target SettingsActivity.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
