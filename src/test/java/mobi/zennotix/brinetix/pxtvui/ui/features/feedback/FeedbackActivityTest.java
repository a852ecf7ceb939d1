/*
 * Opens the feedback screen with a stubbed view model and checks that a malformed email address is
 * rejected on the screen. A valid address then reaches n_sendFeedback together with the feedback
 * text and the subject chosen in the spinner. The stub records each send in sent and fires
 * submitted, after which the screen is expected to be finishing.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;
import oblatec.FeedbackViewModelImpl;

/**
 * Runs under Robolectric with ManagedFeedback as the shadow of the feedback view model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FeedbackActivityTest.ManagedFeedback.class)
public class FeedbackActivityTest {

    /** The managed feedback view model: it knows the account and sends what it is given. */
    @Implements(FeedbackViewModelImpl.class)
    public static class ManagedFeedback {
        /**
         * The account number the screen shows after the account label and a colon.
         */
        static final MutableLiveData<String> account = new MutableLiveData<>("123456789");
        static final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
        /**
         * Fired with null on each send; the test expects the screen to be finishing afterwards.
         */
        static final SingleLiveEvent<Object> submitted = new SingleLiveEvent<>();
        static final List<String> sent = new ArrayList<>();

        @Implementation
        protected LiveData n_accountNumber() {
            return account;
        }

        @Implementation
        protected LiveData n_loadingState() {
            return loading;
        }

        @Implementation
        protected LiveData n_submittedSuccessfully() {
            return submitted;
        }

        @Implementation
        protected void n_sendFeedback(String subject, String feedback, String email) {
            // Joins subject, feedback and email with " | ", so a single string comparison checks
            // all three.
            sent.add(subject + " | " + feedback + " | " + email);
            submitted.setValue(null);
        }
    }

    @Test
    public void aValidFeedbackIsSentWithTheChosenSubjectAndABadAddressIsNot() throws InterruptedException {
        ManagedStart.appInitialized();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                FeedbackActivity.create(RuntimeEnvironment.getApplication(), false)).setup().get();
        assertEquals(activity.getString(R.string.feedback_label_account) + ": 123456789",
                ((TextView) activity.findViewById(R.id.textview_account)).getText().toString());

        ((EditText) activity.findViewById(R.id.edittext_feedback)).setText("The guide skips a day");
        // a mistyped address is caught on the screen and nothing is sent
        ((EditText) activity.findViewById(R.id.edittext_email)).setText("viewer@example");
        activity.findViewById(R.id.button_submit).performClick();
        // After the first tap the invalid-address text is visible and sent is still empty.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textview_email_invalid).getVisibility());
        assertTrue(ManagedFeedback.sent.isEmpty());

        ((EditText) activity.findViewById(R.id.edittext_email)).setText("viewer@example.com");
        Thread.sleep(1100); // the button takes one click a second, by the wall clock
        activity.findViewById(R.id.button_submit).performClick();
        // Read after the tap, so the expected string uses whatever item the spinner holds rather
        // than a fixed subject.
        String subject = (String) ((Spinner) activity.findViewById(R.id.spinner_subject)).getSelectedItem();
        // A single send: the rejected first tap added nothing.
        assertEquals(List.of(subject + " | The guide skips a day | viewer@example.com"), ManagedFeedback.sent);
        assertTrue(activity.isFinishing());
    }
}
