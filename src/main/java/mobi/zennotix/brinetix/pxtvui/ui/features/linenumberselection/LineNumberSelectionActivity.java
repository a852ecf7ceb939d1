/*
 * Screen that lists the user's line numbers and lets them pick one, in either the OVERLAY mode
 * (the default) or the SETTINGS mode, chosen by an intent extra. create reads the mode, sets up
 * the views, asks the view model to reload, then observes its LiveData for the list, the active
 * number, loading, selection, closing, logout and the encrypted number. A tap in the adapter
 * stores the choice here and in the view model. Continue, after a confirm dialog in SETTINGS mode,
 * either opens the migration activity or lets the view model continue. The view model's close and
 * logout events then move the user to another screen and finish this one.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.linenumberselection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.LineNumberSelectionSource;
import mobi.zennotix.brinetix.pxtvui.extensions.ContextExtensionsKt;
import mobi.zennotix.brinetix.pxtvui.models.LineNumber;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseSelectableItemAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.features.linenumbermigration.LineNumberMigrationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.LogoutState;
import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashActivity;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.VoidObserver;
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class LineNumberSelectionActivity extends BaseViewModelActivity<LineNumberSelectionViewModel>
        implements BaseSelectableItemAdapter.SelectionListener<LineNumber> {
    private LineNumberSelectionAdapter adapter;
    private RecyclerView recyclerView;
    private View recyclerViewOverlay;
    private LottieAnimationView progressBar;
    private Toolbar toolbar;
    private Button buttonContinue;
    private Button buttonLogout;
    private LineNumber selectedLineNumber;

    private LineNumberSelectionSource lineNumberSelection;
    private boolean isMixedLineNumbers;

    /**
     * Intent for the OVERLAY flow, where back is ignored and the logout button stays visible.
     */
    public static Intent getDefaultLineNumberSelectionIntent(final Context context) {
        final Intent intent = new Intent(context, LineNumberSelectionActivity.class);
        intent.putExtra("extraLineNumberSelectionType", LineNumberSelectionSource.OVERLAY);
        return intent;
    }

    /**
     * Intent for the SETTINGS flow, with a back arrow, a confirmation dialog and no logout button.
     */
    public static Intent getSettingsLineNumberSelectionIntent(final Context context) {
        final Intent intent = new Intent(context, LineNumberSelectionActivity.class);
        intent.putExtra("extraLineNumberSelectionType", LineNumberSelectionSource.SETTINGS);
        return intent;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);

        setContentView(R.layout.activity_line_number_selection);

        // An intent without the extra, for example one built directly rather than by the two
        // factories, falls back to OVERLAY.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("extraLineNumberSelectionType")) {
            lineNumberSelection = (LineNumberSelectionSource) getIntent().getExtras().getSerializable("extraLineNumberSelectionType");
        } else {
            lineNumberSelection = LineNumberSelectionSource.OVERLAY;
        }

        progressBar = findViewById(R.id.progress_bar);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerViewOverlay = findViewById(R.id.overlay);
        buttonContinue = findViewById(R.id.button_continue);
        buttonLogout = findViewById(R.id.button_logout);

        // SETTINGS mode only: the toolbar back arrow finishes the screen, continue becomes a
        // confirm button, and logout is hidden; OVERLAY keeps the layout defaults.
        if (lineNumberSelection == LineNumberSelectionSource.SETTINGS) {
            toolbar.setNavigationIcon(R.drawable.ic_nav_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            buttonContinue.setText(R.string.line_number_confirm);
            buttonContinue.setBackgroundResource(R.drawable.bg_button_primary);
            buttonLogout.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LineNumberSelectionAdapter();
        adapter.setSelectionListener(this);
        recyclerView.setAdapter(adapter);

        buttonContinue.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                // In SETTINGS the change needs confirmation: OK proceeds, and Cancel has no
                // listener, so it only dismisses the dialog.
                if (lineNumberSelection == LineNumberSelectionSource.SETTINGS) {
                    new AlertDialog.Builder(LineNumberSelectionActivity.this)
                            .setTitle(R.string.settings_line_number_confirmation_title)
                            .setMessage(R.string.settings_line_number_confirmation_description)
                            .setPositiveButton(R.string.generic_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    onLineNumberSelected();
                                }
                            })
                            .setNegativeButton(R.string.generic_cancel, null)
                            .show();
                } else {
                    onLineNumberSelected();
                }
            }
        });

        buttonLogout.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                viewModel.logoutButtonClicked();
            }
        });

        // LiveData hands its latest value to an observer when it becomes active, so results from
        // this reload are not lost even though the observers are attached just after it.
        viewModel.reloadData();

        viewModel.getLineNumbers().observe(this, lineNumberObserver);
        viewModel.getActiveLineNumber().observe(this, activeLineNumberObserver);
        viewModel.getLoadingState().observe(this, loadingStateObserver);
        viewModel.isItemSelected().observe(this, itemSelectedObserver);
        viewModel.getCloseEvent().observe(this, closeEventObserver);
        viewModel.getLogoutFlowState().observe(this, getLogoutStateObserver);
        viewModel.getNewEncryptedLineNumber().observe(this, encryptedLineNumberUpdateObserver);
    }

    private void onLineNumberSelected() {
        // Relies on adapterItemSelected having stored a selection first, because it reads
        // shouldUseNewApplication from that stored number.
        if (selectedLineNumber.getShouldUseNewApplication()) {
            // Line number uses the new application: open the migration activity
            openLinenumberMigrationActivity();
        } else {
            // Otherwise let the viewmodel continue with the chosen line number
            viewModel.onContinueButtonClicked();
        }

        // tracking
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.Continue())
                .setScreenName(ScreenName.LINE_NUMBER)
                .setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                .setScreenCategoryLayer3(ScreenCategory.LINE_NUMBER)
                .build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen();
    }

    /**
     * After the list is handed to the adapter, isMixedLineNumbers is set to true when at least one
     * number does not use the new application. For example, [new, old] gives true, [new, new]
     * gives false, and an empty list gives false.
     */
    private final Observer lineNumberObserver = new Observer<List<LineNumber>>() {
        @Override
        public void onChanged(List<LineNumber> lineNumbers) {
            adapter.setItems(lineNumbers);
            // check if line numbers are mixed
            isMixedLineNumbers = lineNumbers.stream().anyMatch(number -> !number.getShouldUseNewApplication());
        }
    };

    /**
     * Only SETTINGS mode preselects the active number in the adapter; OVERLAY starts with nothing
     * selected, and a null number is skipped.
     */
    private final Observer activeLineNumberObserver = new Observer<LineNumber>() {
        @Override
        public void onChanged(LineNumber activeLineNumber) {
            if (lineNumberSelection == LineNumberSelectionSource.SETTINGS &&
                    activeLineNumber != null && activeLineNumber.getNumber() != null) {
                adapter.setSelectedItem(activeLineNumber);
            }
        }
    };

    /**
     * A null value is ignored. While loading, the progress animation and the overlay cover the
     * list; continue follows only the view model's flag here, not the selection state.
     */
    private final Observer loadingStateObserver = (Observer<Boolean>) isLoading -> {
        if (isLoading != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            recyclerViewOverlay.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            buttonContinue.setEnabled(viewModel.isContinueButtonEnabled());
        }
    };

    /**
     * Continue is enabled only when an item is selected and the view model also allows continuing.
     */
    private final Observer itemSelectedObserver = (Observer<Boolean>) isSelected ->
            buttonContinue.setEnabled(isSelected && viewModel.isContinueButtonEnabled());

    /**
     * Only non-null values reach the tracking helper, so a null leaves the earlier encrypted
     * number in place.
     */
    private final Observer encryptedLineNumberUpdateObserver = (Observer<String>) lineNumber -> {
        if (lineNumber != null) {
            AdobeTrackingHelper.setLineNumberEncrypted(lineNumber);
        }
    };

    /**
     * In SETTINGS the bottom navigation activity for the user is opened before finishing; in
     * OVERLAY the screen just finishes.
     */
    private final VoidObserver closeEventObserver = new VoidObserver() {
        @Override
        protected void onCalled() {
            if (lineNumberSelection == LineNumberSelectionSource.SETTINGS) {
                startActivity(ContextExtensionsKt.getBottomNavigationActivityIntentForUser(LineNumberSelectionActivity.this));
            }
            finish();
        }
    };

    /**
     * Only SUCCESS and FAILURE lead to an action; any other state is ignored.
     */
    private final Observer getLogoutStateObserver = (Observer<LogoutState>) logoutState -> {
        switch (logoutState) {
            case SUCCESS:
                onLogoutSuccess();
                break;
            case FAILURE:
                onLogoutFailure();
                break;
            default:
                break;
        }
    };

    /**
     * The number is kept here for the check in onLineNumberSelected and also passed on to the view
     * model, which drives the selection and continue state.
     */
    @Override
    public void adapterItemSelected(LineNumber lineNumber) {
        selectedLineNumber = lineNumber;
        viewModel.setSelectedLineNumber(lineNumber);
    }

    /**
     * Nothing happens if the layout has no info_view. An ACCOUNT_CONFIGURATION error is handled by
     * the base class; any other error hides the full-screen error and reloads the data.
     */
    @Override
    public void onPrimaryActionButtonClicked() {
        final FullScreenInformationView informationView = findViewById(R.id.info_view);

        if (informationView == null) {
            return;
        }

        if (informationView.getLastErrorType() == ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked();
        } else {
            hideFullscreenError();
            viewModel.reloadData();
        }
    }

    /**
     * Back works in any mode other than OVERLAY.
     */
    @Override
    public void onBackPressed() {
        if (lineNumberSelection != LineNumberSelectionSource.OVERLAY) { // Back is disabled in the overlay flow
            super.onBackPressed();
        }
    }

    /**
     * Selects the screen tracking state by mode, so SETTINGS and onboarding visits are reported
     * separately.
     */
    @Override
    protected TrackState getAnalyticsTrackState() {
        if (lineNumberSelection == LineNumberSelectionSource.SETTINGS) {
            return TrackState.SETTINGS_LINE_NUMBER;
        } else {
            return TrackState.LINE_NUMBER;
        }
    }

    @Override
    protected Class<LineNumberSelectionViewModel> getViewModelClass() {
        return LineNumberSelectionViewModel.class;
    }

    private void onLogoutFailure() {
        // show error dialog
        showDialogError(ErrorType.LOGIN_FAILURE, null);
    }

    /**
     * The accepted terms flag is cleared before the splash screen is launched, and finish removes
     * this screen from the back stack.
     */
    private void onLogoutSuccess() {
        // reset terms and conditions
        PreferencesHelper.resetTermsAndConditionsAccepted(LineNumberSelectionActivity.this);
        // close the line number selection screen
        startActivity(SplashActivity.getIntent(this));
        finish();
    }

    /**
     * Passes on the same selection mode and the mixed flag, which comes from the latest list
     * delivered to lineNumberObserver.
     */
    private void openLinenumberMigrationActivity() {
        final Intent intent = new Intent(this, LineNumberMigrationActivity.class);
        intent.putExtra("extraLineNumberSelectionType", lineNumberSelection);
        intent.putExtra("extraMixedLineNumbers", isMixedLineNumbers);
        startActivity(intent);
    }
}
