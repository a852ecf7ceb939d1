/*
 * Checks that the tailor-made consent screen shows the request text from its view model, reveals
 * the extra information only on demand, and closes when the user refuses. The shadowed view model
 * returns fixed strings through fresh LiveData values. Its refusal handler records the answer and
 * then fires a shared finish LiveData that the activity observes. The more-info check comes before
 * the refusal because the refusal finishes the activity.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.tailormadeconsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
import oblatec.TailorMadeConsentViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TailorMadeConsentActivityTest.ManagedConsent.class)
public class TailorMadeConsentActivityTest {

    /** The managed consent view model: it words the request and closes the screen once answered. */
    @Implements(TailorMadeConsentViewModelImpl.class)
    public static class ManagedConsent {
        /**
         * A Void LiveData used as a signal; setValue(null) still notifies observers, so setting it
         * is enough to make the activity react.
         */
        static final MutableLiveData<Void> finish = new MutableLiveData<>();
        static final List<String> answers = new ArrayList<>();

        @Implementation protected LiveData n_getConsentHeader() { return new MutableLiveData<>("Tailored for you"); }
        @Implementation protected LiveData n_getConsentDescription() { return new MutableLiveData<>("We use what you watch."); }
        @Implementation protected LiveData n_getMoreInformation() { return new MutableLiveData<>("You can change this in the settings."); }
        /**
         * False keeps the loading state off, so the content views are what the checks read.
         */
        @Implementation protected LiveData n_getShowLoading() { return new MutableLiveData<>(false); }
        @Implementation protected LiveData n_getFinishActivity() { return finish; }

        @Implementation
        protected void n_consentRejected() {
            answers.add("rejected");
            finish.setValue(null);
        }
    }

    @Test
    public void showsTheRequestWithItsDetailsOnDemandAndARefusalCloses() {
        ManagedStart.appInitialized();
        TailorMadeConsentActivity activity = Robolectric.buildActivity(TailorMadeConsentActivity.class).setup().get();

        assertEquals("Tailored for you", ((TextView) activity.findViewById(R.id.textview_toolbar_title)).getText().toString());
        // trim() makes the check compare only the words, whatever leading or trailing whitespace
        // the view holds.
        assertEquals("We use what you watch.", ((TextView) activity.findViewById(R.id.text_consent_description)).getText().toString().trim());
        View moreInfo = activity.findViewById(R.id.text_more_info);
        // The more-info text starts hidden; one click on button_more_info must make it VISIBLE.
        assertEquals(View.GONE, moreInfo.getVisibility());
        activity.findViewById(R.id.button_more_info).performClick();
        assertEquals(View.VISIBLE, moreInfo.getVisibility());

        activity.findViewById(R.id.button_cancel).performClick();
        assertEquals(List.of("rejected"), ManagedConsent.answers);
        // isFinishing is true only if the activity reacted to the finish signal set inside the
        // refusal handler.
        assertTrue(activity.isFinishing());
    }
}
