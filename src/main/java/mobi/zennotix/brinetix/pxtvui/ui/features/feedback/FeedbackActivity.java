/*
 * Runs a feedback form with a subject spinner, a feedback text, an email field and read-only
 * technical information labels. Each edit goes to FeedbackViewModel, which publishes validity,
 * loading state, the account number and submission success as LiveData that this activity
 * observes. Error markers are switched on only by submit(), while the validity observers only
 * clear them once a field becomes valid. A successful submission shows a toast and finishes the
 * activity.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Date;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.TextChangedListener;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateTimeFormatter;
import mobi.zennotix.brinetix.pxtvui.utils.keyboard.KeyboardUtils;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.VoidObserver;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils;

/**
 * Activity for sending feedback.
 */
public class FeedbackActivity extends BaseViewModelActivity<FeedbackViewModel> {

    /**
     * Key for the boolean extra written by create(Context, boolean) and read in initUpButton.
     */
    private static final String EXTRA_POP_UP_MODE = "pop up mode";

    private Spinner spinnerSubject;
    private EditText editTextFeedback;
    private EditText editTextEmail;

    private TextView textViewAppVersion;
    private TextView textViewDeviceModel;
    private TextView textViewOsVersion;
    private TextView textViewAccount;
    private TextView textViewDate;

    private TextView textViewFeedbackInvalid;
    private TextView textViewEmailInvalid;

    private Button buttonSubmit;

    private View loadingOverlay;
    private LottieAnimationView progressBar;


    /**
     * Create the intent to open the FeedbackActivity.
     *
     * @param context   The context to create the intent with.
     * @param openedAsPopup Boolean indicating whether the activity must be opened in popup mode.
     * @return The created intent.
     */
    public static Intent create(Context context, boolean openedAsPopup) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_POP_UP_MODE, openedAsPopup);

        return intent;
    }

    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        super.create(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        // findViews must run before initViews and initObservers, because both use the view fields
        // it assigns.
        findViews();
        initViews();
        initObservers();
        // initAccount first shows the account label with an empty value. accountNumberObserver
        // replaces it once the view model publishes a number.
        viewModel.loadAccountNumber();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume rather than once in create.
        trackScreen();
    }


    private void findViews() {
        spinnerSubject = findViewById(R.id.spinner_subject);
        editTextFeedback = findViewById(R.id.edittext_feedback);
        editTextEmail = findViewById(R.id.edittext_email);

        textViewAppVersion = findViewById(R.id.textview_app_version);
        textViewDeviceModel = findViewById(R.id.textview_device_model);
        textViewOsVersion = findViewById(R.id.textview_os_version);
        textViewAccount = findViewById(R.id.textview_account);
        textViewDate = findViewById(R.id.textview_date);

        textViewFeedbackInvalid = findViewById(R.id.textview_feedback_invalid);
        textViewEmailInvalid = findViewById(R.id.textview_email_invalid);

        buttonSubmit = findViewById(R.id.button_submit);

        loadingOverlay = findViewById(R.id.loading_overlay);
        progressBar = findViewById(R.id.progress_bar);
    }

    private void initViews() {
        initSubjectSpinner();
        initFeedbackEditText();
        initEmailEditText();
        initTechnicalInformation();
        initSubmitButton();
        initUpButton();
    }

    private void initSubjectSpinner() {
        // The spinner entries come from a string array resource, and submit() casts the selected
        // item to String on that basis.
        String[] subjectItems = getResources().getStringArray(R.array.feedback_subject_items);

        FeedbackSubjectSpinnerAdapter adapter = new FeedbackSubjectSpinnerAdapter(
                this, R.layout.spinner_item_feedback_subject, subjectItems);

        spinnerSubject.setAdapter(adapter);
    }

    private void initFeedbackEditText() {
        editTextFeedback.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change is forwarded. The view model decides validity and publishes it
                // through feedbackIsValid.
                viewModel.feedbackTextChanged(s.toString());
            }
        });
    }

    private void initEmailEditText() {
        editTextEmail.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.emailTextChanged(s.toString());
            }
        });
    }

    private void initTechnicalInformation() {
        initAppVersion();
        initDeviceModel();
        initOsVersion();
        initAccount();
        initDate();
    }

    private void initAppVersion() {
        try {
            // Flag 0 asks for no extra package details. If the lookup fails the error is only
            // logged and the label is left as inflated.
            PackageInfo packageInfo =  getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;

            constructTechnicalInformationLabel(textViewAppVersion, R.string.feedback_label_app_version, versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the exception has no message, null is what gets passed to Log.e.
            Log.e("FeedbackActivity", e.getMessage());
        }
    }

    private void initDeviceModel() {
        String deviceModel = Build.MODEL;
        constructTechnicalInformationLabel(textViewDeviceModel, R.string.feedback_label_device_model, deviceModel);
    }

    private void initOsVersion() {
        String osVersion = Build.VERSION.RELEASE;
        constructTechnicalInformationLabel(textViewOsVersion, R.string.feedback_label_os_version, osVersion);
    }

    private void initAccount() {
        // An empty value still passes the null check, so the label appears with its caption and
        // nothing after it.
        constructTechnicalInformationLabel(textViewAccount, R.string.feedback_label_account, "");
    }

    private void initDate() {
        String current = DateTimeFormatter.formatToSlashDateTime(new Date());
        constructTechnicalInformationLabel(textViewDate, R.string.feedback_label_date, current);
    }

    private void constructTechnicalInformationLabel(TextView textView, @StringRes int labelStringResource, String value) {
        // A null value, such as a null versionName or a null account number, leaves the view
        // untouched.
        if (value == null) {
            return;
        }

        // For example, the caption "Label" with the value "abc" becomes "Label: abc".
        String labelText = String.format("%s: %s", getResources().getString(labelStringResource), value);
        TextViewUtils.showTextViewWithText(textView, labelText);
    }

    private void initSubmitButton() {
        buttonSubmit.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                submit();
            }
        });
    }

    private void initUpButton() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        // If the intent or the extra is missing, the default of false applies and the back arrow
        // is shown.
        boolean openedAsPopup = (getIntent() != null && getIntent().getBooleanExtra(EXTRA_POP_UP_MODE, false));

        toolbar.setNavigationIcon((openedAsPopup)
                ? R.drawable.ic_action_close
                : R.drawable.ic_nav_back);

        // Both icons do the same thing and just finish the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initObservers() {
        // The observers are bound to this activity's lifecycle, so they stop when it is destroyed.
        viewModel.accountNumber().observe(this, accountNumberObserver);
        viewModel.loadingState().observe(this, loadingStateObserver);
        viewModel.submittedSuccessfully().observe(this, submittedSuccessfullyObserver);
        viewModel.emailIsValid().observe(this, emailIsValidObserver);
        viewModel.feedbackIsValid().observe(this, feedbackIsValidObserver);
    }

    private final Observer<String> accountNumberObserver = new Observer<String>() {
        @Override
        public void onChanged(String accountNumber) {
            constructTechnicalInformationLabel(textViewAccount, R.string.feedback_label_account, accountNumber);
        }
    };

    private final Observer<Boolean> loadingStateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean loadingState) {
            // The nullable Boolean is reduced to a primitive through BooleanUtils.isTrue before it
            // is applied.
            updateLoadingState(BooleanUtils.isTrue(loadingState));
        }
    };

    private final VoidObserver submittedSuccessfullyObserver = new VoidObserver() {
        @Override
        public void onCalled() {
            // The toast is shown before finish so it appears over whatever screen comes next.
            showSuccessToast();
            closeActivity();
        }
    };

    private final Observer<Boolean> emailIsValidObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean emailIsValid) {
            // Only clears the error. Typing an invalid email never flags it, but correcting one
            // after a failed submit clears the marker right away.
            if (BooleanUtils.isTrue(emailIsValid)) {
                displayEmailError(false);
            }
        }
    };

    private final Observer<Boolean> feedbackIsValidObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean feedbackIsValid) {
            if (BooleanUtils.isTrue(feedbackIsValid)) {
                displayFeedbackError(false);
            }
        }
    };


    private void updateLoadingState(boolean loading) {
        // The overlay, the progress animation and the disabled inputs stop edits while the view
        // model is working.
        ViewUtils.setVisibility(loadingOverlay, loading);
        ViewUtils.setVisibility(progressBar, loading);

        spinnerSubject.setEnabled(!loading);
        editTextFeedback.setEnabled(!loading);
        editTextEmail.setEnabled(!loading);
    }


    private void submit() {
        // The keyboard is hidden before validation, so it closes even when submission stops on an
        // error.
        KeyboardUtils.hideKeyboard(this);

        // Feedback is checked before email, so when both are invalid only the feedback error shows
        // on this tap. A null value counts as invalid too.
        if (BooleanUtils.isNullOrFalse(viewModel.feedbackIsValid().getValue())) {
            displayFeedbackError(true);

            return;
        }

        if (BooleanUtils.isNullOrFalse(viewModel.emailIsValid().getValue())) {
            displayEmailError(true);

            return;
        }


        // Reads the form values straight from the views, not from the view model.
        String subject = (String) spinnerSubject.getSelectedItem();
        String feedback = editTextFeedback.getText().toString();
        String email = editTextEmail.getText().toString();


        // The view model reports progress through loadingState and success through
        // submittedSuccessfully, and both are handled by the observers above.
        viewModel.submitFeedback(subject, feedback, email);
    }

    private void showSuccessToast() {
        Toast.makeText(this, R.string.feedback_submit_toast, Toast.LENGTH_LONG).show();
    }

    private void closeActivity() {
        finish();
    }


    /**
     * Swaps the field background and shows or hides the message beneath it. GONE also gives the
     * message's space back to the layout.
     */
    private void displayEmailError(boolean show) {
        if (show) {
            editTextEmail.setBackground(getDrawable(R.drawable.bg_feedback_item_error));
            textViewEmailInvalid.setVisibility(View.VISIBLE);
        } else {
            editTextEmail.setBackground(getDrawable(R.drawable.bg_feedback_item));
            textViewEmailInvalid.setVisibility(View.GONE);
        }
    }

    /**
     * Works the same way as displayEmailError, for the feedback field and its message.
     */
    private void displayFeedbackError(boolean show) {
        if (show) {
            editTextFeedback.setBackground(getDrawable(R.drawable.bg_feedback_item_error));
            textViewFeedbackInvalid.setVisibility(View.VISIBLE);
        } else {
            editTextFeedback.setBackground(getDrawable(R.drawable.bg_feedback_item));
            textViewFeedbackInvalid.setVisibility(View.GONE);
        }
    }


    @Override
    protected Class<FeedbackViewModel> getViewModelClass() {
        // Tells the base activity which view model type to supply as viewModel.
        return FeedbackViewModel.class;
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        // The state reported for this screen in analytics tracking.
        return TrackState.SEND_FEEDBACK;
    }
}
