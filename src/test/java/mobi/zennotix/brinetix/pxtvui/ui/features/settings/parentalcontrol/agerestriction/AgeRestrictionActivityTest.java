/*
 * Checks that the age-restriction screen shows the description for the age in force, and that it
 * hands the user's pick back when the screen is left. A Robolectric shadow replaces the view
 * model. Loading sets the age to 16, a pick replaces it, and a submit records whatever age is
 * current at that moment. The test therefore needs the load before the first assertion, the click
 * before the second, and the pause-stop step last, since only that step drives the submit.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.agerestriction;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AgeRestrictionActivityTest.ManagedAge.class)
public class AgeRestrictionActivityTest {

    /** The managed view model: the account blocks from 16; a pick is kept until it is submitted. */
    @Implements(oblatec.AgeRestrictionViewModel.class)
    public static class ManagedAge {
        /**
         * Static so the test body and the activity share one LiveData; the shadowed getter always
         * returns this instance.
         */
        static final MutableLiveData<AdvisedMinimumAge> age = new MutableLiveData<>();
        static final List<AdvisedMinimumAge> submitted = new ArrayList<>();

        @Implementation protected LiveData n_minimumAge() { return age; }
        @Implementation protected void n_load() { age.setValue(AdvisedMinimumAge.RATED16); }
        @Implementation protected void n_setMinimumAge(AdvisedMinimumAge picked) { age.setValue(picked); }
        /**
         * Records the value at the moment of the submit, not at load, so the list holds RATED12
         * only if the click reached the setter first.
         */
        @Implementation protected void n_submitMimimumAge() { submitted.add(age.getValue()); }
    }

    @Test
    public void showsTheAgeInForceAndSubmitsThePickWhenLeft() {
        ManagedStart.appInitialized();
        // setup() runs the activity through create, start and resume, which is where the screen
        // loads and starts observing the age.
        ActivityController<AgeRestrictionActivity> controller = Robolectric.buildActivity(AgeRestrictionActivity.class).setup();
        AgeRestrictionActivity activity = controller.get();
        TextView description = activity.findViewById(R.id.textview_agedescription);
        assertEquals(activity.getString(R.string.parental_rating_description_age16), description.getText().toString());

        activity.findViewById(R.id.icon_12).performClick();
        // Runs the main-looper work queued by the click, so the observer has redrawn the
        // description before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.parental_rating_description_age12), description.getText().toString());

        // Leaving the screen triggers the submit; the expected list has one entry, RATED12, which
        // is the picked age and not the loaded 16.
        controller.pause().stop();
        assertEquals(List.of(AdvisedMinimumAge.RATED12), ManagedAge.submitted);
    }
}
