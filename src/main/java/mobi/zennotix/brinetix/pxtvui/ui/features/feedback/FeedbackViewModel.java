/*
 * Turns each edit of the feedback and email fields into a validity flag that observers read as
 * LiveData, and passes a submit straight to the subclass's sendFeedback. Both flags hold no value
 * until the first edit, and submitFeedback does not consult them.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.feedback;

import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

/**
 * Subclasses load the account number and send the feedback. This class checks the typed feedback
 * and email address and hands a submit on to sendFeedback.
 */
public abstract class FeedbackViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> feedbackIsValid = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emailIsValid = new MutableLiveData<>();

    public abstract LiveData<String> accountNumber();

    public abstract LiveData<Boolean> loadingState();

    public abstract LiveData submittedSuccessfully();

    public abstract void loadAccountNumber();

    protected abstract void sendFeedback(String subject, String feedback, String email);

    public void feedbackTextChanged(String feedback) {
        // Trimming first makes whitespace-only text, such as three spaces, count as empty and so
        // invalid.
        feedbackIsValid.setValue(!feedback.trim().isEmpty());
    }

    public void emailTextChanged(String email) {
        emailIsValid.setValue(Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    public LiveData<Boolean> feedbackIsValid() {
        return feedbackIsValid;
    }

    public LiveData<Boolean> emailIsValid() {
        return emailIsValid;
    }

    public void submitFeedback(String subject, String feedback, String email) {
        sendFeedback(subject, feedback, email);
    }
}
