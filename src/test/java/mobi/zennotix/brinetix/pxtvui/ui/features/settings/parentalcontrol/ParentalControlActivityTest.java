/*
 * Tests the parental control screen under Robolectric with ManagedParentalControl, a shadow of its
 * view model. n_loadData answers with a stored item whose active flag comes from the static active
 * field and whose minimum age is RATED12, with titles censored. The two setters only record what
 * the screen writes. One test starts with control on and checks the switches, the age icons, the
 * age restriction screen and a censor toggle. The other starts with control off and checks that
 * the age and censor items ignore taps until the main switch is turned on.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;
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

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.agerestriction.AgeRestrictionActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ParentalControlActivityTest.ManagedParentalControl.class)
public class ParentalControlActivityTest {

    /** The managed settings: what the account stores, and what the screen writes back. */
    @Implements(oblatec.ParentalControlViewModel.class)
    public static class ManagedParentalControl {
        /**
         * Static, so each test sets it before building the activity; n_loadData reads it when the
         * screen loads.
         */
        static boolean active;
        /**
         * Instance fields that stay empty until n_loadData sets them.
         */
        final MutableLiveData<ParentalControlItem> item = new MutableLiveData<>();
        final MutableLiveData<Boolean> censor = new MutableLiveData<>();
        /**
         * Static and never cleared, so writes from both tests pile up; the tests read only the
         * last entry, which keeps them independent of run order.
         */
        static final List<Boolean> enabledWrites = new ArrayList<>();
        static final List<Boolean> censorWrites = new ArrayList<>();

        @Implementation protected LiveData n_parentalControlItem() { return item; }
        @Implementation protected LiveData n_censorTitlesEnabled() { return censor; }
        @Implementation protected void n_setParentalControlEnabled(Boolean on) { enabledWrites.add(on); }
        @Implementation protected void n_setCensorTitlesEnabled(Boolean on) { censorWrites.add(on); }

        @Implementation
        protected void n_loadData() {
            ParentalControlItem stored = new ParentalControlItem();
            stored.setActive(active);
            stored.setMinimumAge(AdvisedMinimumAge.RATED12);
            item.setValue(stored);
            censor.setValue(true);
        }
    }

    /**
     * Reads the checked state of the switch inside the given row; the row must contain a view with
     * id id_switch.
     */
    private static boolean switchOn(Activity activity, int item) {
        return ((Switch) activity.findViewById(item).findViewById(R.id.id_switch)).isChecked();
    }

    @Test
    public void showsTheStoredControlAndOpensTheAgeRestriction() {
        ManagedParentalControl.active = true;
        ManagedStart.appInitialized();
        ParentalControlActivity activity = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        assertTrue(switchOn(activity, R.id.item_parental_control_enabled));
        assertTrue(switchOn(activity, R.id.item_centor_titles));
        // from 12: the 10 icon is hidden, 12 and up are shown
        View ages = activity.findViewById(R.id.item_age_restriction);
        assertEquals(View.GONE, ages.findViewById(R.id.icon_10).getVisibility());
        assertEquals(View.VISIBLE, ages.findViewById(R.id.icon_12).getVisibility());
        assertEquals(View.VISIBLE, ages.findViewById(R.id.icon_18).getVisibility());
        // The change PIN row shows its title string resource.
        assertEquals(activity.getString(R.string.settings_change_pin_title), ((TextView) activity.findViewById(R.id.item_change_pin)).getText().toString());

        // With control on, tapping the age row starts AgeRestrictionActivity.
        ages.performClick();
        assertEquals(AgeRestrictionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping the censor row flips its switch from on to off and writes false through the
        // setter.
        activity.findViewById(R.id.item_centor_titles).performClick();
        assertFalse(switchOn(activity, R.id.item_centor_titles));
        assertEquals(Boolean.FALSE, ManagedParentalControl.censorWrites.get(ManagedParentalControl.censorWrites.size() - 1));
    }

    @Test
    public void whileControlIsOffTheDependentItemsWaitForTheSwitch() {
        ManagedParentalControl.active = false;
        ManagedStart.appInitialized();
        ParentalControlActivity activity = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        assertFalse(switchOn(activity, R.id.item_parental_control_enabled));
        // With control off, these two taps must do nothing: no screen starts, and the censor
        // switch stays on as loaded.
        activity.findViewById(R.id.item_age_restriction).performClick();
        activity.findViewById(R.id.item_centor_titles).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(switchOn(activity, R.id.item_centor_titles));

        // Tapping the main row writes true; after that, the same age row tap does start the
        // screen.
        activity.findViewById(R.id.item_parental_control_enabled).performClick();
        assertEquals(Boolean.TRUE, ManagedParentalControl.enabledWrites.get(ManagedParentalControl.enabledWrites.size() - 1));
        activity.findViewById(R.id.item_age_restriction).performClick();
        assertEquals(AgeRestrictionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
