/*
 * Shows the settings menu and sends each entry to its own screen: line number selection, mobile
 * data usage, parental control lock, privacy settings and feedback. The values shown come from
 * SettingsViewModel through three LiveData observers registered in create, and reloadData on every
 * resume refreshes the line number and version. Logout runs as a chain: a confirm dialog, a
 * tracking call, the loading overlay, then viewModel.logOffUser, whose result comes back through
 * the logout state observer. A successful logout resets the terms flag, opens the splash screen
 * and finishes this activity.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.LockScreenRedirect;
import mobi.zennotix.brinetix.pxtvui.models.LineNumber;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.features.feedback.FeedbackActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.linenumberselection.LineNumberSelectionActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.lock.ParentalControlLockActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashActivity;
import mobi.zennotix.brinetix.pxtvui.ui.views.settings.SettingsLabelValueListItem;
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

/**
 * Activity that shows the Settings menu
 */
public class SettingsActivity extends BaseViewModelActivity<SettingsViewModel> {

    // region Views
    private LottieAnimationView progressBar;
    /**
     * Drawn together with progressBar while logout runs, and both are shown and hidden only by
     * showLoadingState.
     */
    private View settingsOverlay;
    private Toolbar toolbar;
    /**
     * A custom row with a label and a value, and the value is filled in by lineNumberObserver.
     */
    private SettingsLabelValueListItem lineNumberItem;
    private TextView textViewMobileDataUsage;
    private TextView textViewPrivacySettings;
    private TextView textViewFeedback;
    private TextView textViewLogout;
    /**
     * Its text is set only by versionObserver, as the label and the version joined by one space.
     */
    private TextView textViewVersion;
    private TextView textViewParentalControl;
    // endregion

    @Override
    protected Class<SettingsViewModel> getViewModelClass() {
        return SettingsViewModel.class;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        // Runs before anything else here, ahead of the uses of viewModel later in this method.
        super.create(savedInstanceState);

        setContentView(R.layout.activity_settings);
        progressBar = (LottieAnimationView) findViewById(R.id.settings_progress_bar);
        settingsOverlay = findViewById(R.id.settings_overlay);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lineNumberItem = (SettingsLabelValueListItem) findViewById(R.id.item_line_nbr);
        textViewMobileDataUsage = (TextView) findViewById(R.id.item_mobile_data_usage);
        textViewPrivacySettings = (TextView) findViewById(R.id.item_privacy_settings);
        textViewFeedback = (TextView) findViewById(R.id.item_feedback);
        textViewLogout = (TextView) findViewById(R.id.item_logout);
        textViewVersion = (TextView) findViewById(R.id.item_version);
        textViewParentalControl = (TextView) findViewById(R.id.item_parental_control);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The label is fixed here, and only the value changes, through lineNumberObserver.
        lineNumberItem.setLabel(R.string.settings_line_number);
        lineNumberItem.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                openLineNumberSelection();
            }
        });

        textViewMobileDataUsage.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                startActivity(new Intent(SettingsActivity.this, MobileDataUsageActivity.class));
            }
        });

        textViewParentalControl.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                final Intent parentalIntent = new Intent(SettingsActivity.this, ParentalControlLockActivity.class);
                // Tags the intent with the PARENTALCONTROL_SETTINGS redirect before the lock
                // screen starts.
                LockScreenRedirect.PARENTALCONTROL_SETTINGS.attachTo(parentalIntent);
                startActivity(parentalIntent);
            }
        });

        textViewPrivacySettings.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                startActivity(new Intent(SettingsActivity.this, SettingsPrivacyActivity.class));
            }
        });

        textViewFeedback.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                startActivity(new Intent(SettingsActivity.this, FeedbackActivity.class));
            }
        });

        textViewLogout.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                // Logout never starts straight from the tap. It waits for the dialog's positive
                // button.
                showConfirmDialog();
            }
        });

        // The observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed. The observer fields are set up at construction, before create runs, so they
        // are non-null here.
        viewModel.currentLineNumber().observe(this, lineNumberObserver);
        viewModel.version().observe(this, versionObserver);
        viewModel.getLogoutFlowState().observe(this, getLogoutStateObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume so that a value changed while another screen was open is shown on
        // return.
        viewModel.reloadData();
        trackScreen();

    }

    private void onLogoutFailure() {
        // The dialog uses the LOGIN_FAILURE error type, and no extra detail is passed.
        showDialogError(ErrorType.LOGIN_FAILURE, null);
    }

    private void onLogoutSuccess() {
        // Order matters here: the terms flag is reset, the splash screen is opened, then finish
        // removes this activity so back does not return to the settings.
        PreferencesHelper.resetTermsAndConditionsAccepted(this);
        startActivity(SplashActivity.getIntent(this));
        finish();
    }

    private void showConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_logout)
                .setMessage(R.string.settings_logout_confirm)
                .setPositiveButton(R.string.generic_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tracks the logout action before the request starts, so it is recorded
                        // whatever the result.
                        AdobeTrackingHelper.track(
                                TrackingData.startActionWithDefaults(new TrackAction.LogOut())
                                        .setScreenName(ScreenName.SETTINGS)
                                        .setScreenCategoryLayer2(ScreenCategory.SETTINGS)
                                        .build());

                        // The overlay is shown before the request so the screen stays covered
                        // until the logout state observer hides it.
                        showLoadingState(true);
                        performLogout();
                    }
                })
                .setNegativeButton(R.string.generic_cancel, null)
                .show();
    }

    private void showLoadingState(boolean show) {
        // Uses GONE rather than INVISIBLE so the hidden views take up no layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        settingsOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void performLogout() {
        // The outcome is not returned here. It arrives later through getLogoutFlowState.
        viewModel.logOffUser();
    }

    private void openLineNumberSelection() {
        Intent intent = LineNumberSelectionActivity.getSettingsLineNumberSelectionIntent(this);
        startActivity(intent);
    }

    // region Observers
    private final Observer<LogoutState> getLogoutStateObserver = new Observer<LogoutState>() {
        @Override
        public void onChanged(@Nullable final LogoutState logoutState) {
            // Hides the loading state first for either result, so neither path leaves the overlay
            // on screen.
            showLoadingState(false);

            switch (logoutState) {
                case SUCCESS:
                    onLogoutSuccess();
                    break;
                case FAILURE:
                    onLogoutFailure();
                    break;
                // LogoutState has only these two values, so this branch does nothing.
                default:
                    break;
            }
        }
    };

    private final Observer<LineNumber> lineNumberObserver = new Observer<LineNumber>() {
        @Override
        public void onChanged(@Nullable LineNumber lineNumber) {
            // A null value is ignored, which leaves the last number shown in place.
            if (lineNumber != null) {
                lineNumberItem.setValue(lineNumber.getNumber());
            }
        }
    };

    private final Observer<String> versionObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String version) {
            if (version != null) {
                String versionLabel = getResources().getString(R.string.settings_version_number);

                // Joins the label and the version with one space, so a label L and a version V
                // give "L V".
                textViewVersion.setText(String.format("%s %s", versionLabel, version));
            }
        }
    };
    // endregion

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.SETTINGS;
    }
}
