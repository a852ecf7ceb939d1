package mobi.zennotix.brinetix.pxtvui.ui.features.feedback;

import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

/**
 * Feedback form: validates the feedback text and the e-mail address as they are typed and sends
 * the feedback only when both are valid.
 */
public abstract class FeedbackViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> feedbackIsValid = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emailIsValid = new MutableLiveData<>();

    public abstract LiveData<String> accountNumber();

    public abstract LiveData<Boolean> loadingState();

    public abstract LiveData submittedSuccessfully();

    public abstract void loadAccountNumber();

    protected abstract void sendFeedback(String subject, String feedback, String email);

    public LiveData<Boolean> feedbackIsValid() {
        return feedbackIsValid;
    }

    public LiveData<Boolean> emailIsValid() {
        return emailIsValid;
    }

    /**
     * Feedback is valid once it holds more than white space.
     */
    public void feedbackTextChanged(String feedback) {
        feedbackIsValid.setValue(feedback != null && !feedback.trim().isEmpty());
    }

    public void emailTextChanged(String email) {
        emailIsValid.setValue(email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches());
    }

    /**
     * Sends the feedback when both fields were validated; otherwise nothing is sent.
     */
    public void submitFeedback(String subject, String feedback, String email) {
        if (Boolean.TRUE.equals(feedbackIsValid.getValue()) && Boolean.TRUE.equals(emailIsValid.getValue())) {
            sendFeedback(subject, feedback, email.trim());
        }
    }
}
