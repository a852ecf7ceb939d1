/*
 * Screen where the user picks one account from a list and confirms it. It runs in one of two modes
 * read from the launching intent: a default overlay mode and a settings mode. Taps in the list go
 * to the view model, which decides whether the continue button is enabled; pressing continue asks
 * the view model to select the account, and in settings mode only after a confirmation dialog. The
 * view model's LiveData streams drive the list, the loading indicator, the button state, tracking
 * of the encrypted line number and closing. Settings mode also adds a back arrow, relabels the
 * button, preselects the active account and, on close, opens the bottom navigation screen.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.accountselection;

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
import mobi.zennotix.brinetix.pxtvui.enums.UserType;
import mobi.zennotix.brinetix.pxtvui.extensions.ContextExtensionsKt;
import mobi.zennotix.brinetix.pxtvui.models.Account;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class AccountSelectionActivity extends BaseViewModelActivity<AccountSelectionViewModel> implements AccountSelectionAdapter.AccountSelectionListener {

    private AccountSelectionAdapter adapter;
    private RecyclerView recyclerView;
    private View recyclerViewOverlay;
    private LottieAnimationView progressBar;
    private Button buttonContinue;
    private Toolbar toolbar;
    private AccountSelection accountSelection;

    /**
     * Both factories store the mode under the same extra key that create reads back.
     */
    public static Intent getSettingsAccountSelectionIntent(Context context) {
        Intent intent = new Intent(context, AccountSelectionActivity.class);
        intent.putExtra("extraAccountSelectionType", AccountSelection.SETTINGS);
        return intent;
    }

    public static Intent getDefaultAccountSelectionIntent(Context context) {
        Intent intent = new Intent(context, AccountSelectionActivity.class);
        intent.putExtra("extraAccountSelectionType", AccountSelection.OVERLAY);
        return intent;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.activity_account_selection);

        // A missing intent, missing extras or a missing key all fall back to OVERLAY, the same
        // mode getDefaultAccountSelectionIntent sets explicitly.
        accountSelection = (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("extraAccountSelectionType"))
                ? (AccountSelection) getIntent().getExtras().getSerializable("extraAccountSelectionType")
                : AccountSelection.OVERLAY;

        progressBar = findViewById(R.id.progress_bar);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerViewOverlay = findViewById(R.id.overlay);
        buttonContinue = findViewById(R.id.button_continue);

        // Only settings mode gets a back arrow, which finishes the screen, and a Done label;
        // overlay mode keeps the layout's button text.
        if (accountSelection == AccountSelection.SETTINGS) {
            toolbar.setNavigationIcon(R.drawable.ic_nav_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            buttonContinue.setText(R.string.generic_done);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new AccountSelectionAdapter();
        adapter.setSelectionListener(this);
        recyclerView.setAdapter(adapter);

        buttonContinue.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                // In settings mode the change needs confirmation: OK runs onAccountSelected, while
                // cancel dismisses the dialog without selecting anything.
                if (accountSelection == AccountSelection.SETTINGS) {
                    new AlertDialog.Builder(AccountSelectionActivity.this)
                            .setTitle(R.string.settings_line_number_confirmation_title)
                            .setMessage(R.string.settings_line_number_confirmation_description)
                            .setPositiveButton(R.string.generic_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onAccountSelected();
                                }
                            })
                            .setNegativeButton(R.string.generic_cancel, null)
                            .show();
                } else {
                    onAccountSelected();
                }
            }
        });

        // The observers are registered with this activity as lifecycle owner, so they receive
        // updates only while it is started and are removed when it is destroyed.
        viewModel.reloadData();
        viewModel.accounts().observe(this, accountsObserver);
        viewModel.activeAccount().observe(this, activeAccountObserver);
        viewModel.loadingState().observe(this, loadingStateObserver);
        viewModel.itemSelected().observe(this, itemSelectedObserver);
        viewModel.closeEvent().observe(this, closeEventObserver);
        viewModel.newEncryptedLineNumber().observe(this, encryptedLineNumberUpdateObserver);
    }

    @Override
    protected Class<AccountSelectionViewModel> getViewModelClass() {
        return AccountSelectionViewModel.class;
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        // The tracked screen depends on the mode; onResume reports it each time the screen comes
        // back to the foreground.
        if (accountSelection == AccountSelection.SETTINGS) {
            return TrackState.SETTINGS_LINE_NUMBER;
        } else {
            return TrackState.LINE_NUMBER;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.trackScreen();
    }

    @Override
    public void onBackPressed() {
        // In overlay mode back presses are ignored, so the screen can only close through a
        // selection. In settings mode the normal back handling runs.
        if (accountSelection != AccountSelection.OVERLAY) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        // The info view may be absent from the layout, in which case the click is ignored. An
        // account configuration error is handed to the base class; any other error is hidden and
        // the accounts are loaded again as a retry.
        final FullScreenInformationView infoView = findViewById(R.id.info_view);
        if (infoView == null) {
            return;
        }
        if (infoView.getLastErrorType() == ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked();
        } else {
            this.hideFullscreenError();
            viewModel.reloadData();
        }
    }

    // region UI

    @Override
    public void adapterItemSelected(Account item) {
        this.viewModel.setSelectedAccount(item);
    }

    /**
     * Tracks the continue action under the onboarding line number screen in both modes, right
     * after asking the view model to select. Tracking still happens if no account is chosen, even
     * though the view model then does nothing.
     */
    final void onAccountSelected() {
        this.viewModel.continueButtonClicked();
        TrackingData trackingData = TrackingData.startActionWithDefaults(new TrackAction.Continue())
                .setScreenName(ScreenName.LINE_NUMBER)
                .setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                .setScreenCategoryLayer3(ScreenCategory.LINE_NUMBER).build();
        AdobeTrackingHelper.track(trackingData);
    }

    // endregion

    // region Observers

    private final Observer<List<Account>> accountsObserver = new Observer<List<Account>>() {
        @Override
        public void onChanged(List<Account> accounts) {
            adapter.setItems(accounts);
        }
    };

    private final Observer<Account> activeAccountObserver = new Observer<Account>() {
        @Override
        public void onChanged(Account account) {
            // Only settings mode preselects. The view model learns the active account, so picking
            // it again leaves continue disabled, and the adapter highlights it. Null accounts, or
            // accounts without a number, are ignored.
            if (accountSelection == AccountSelection.SETTINGS && account != null && account.getAccountNumber() != null) {
                viewModel.setActiveAccount(account);
                adapter.setSelectedItem(account);
            }
        }
    };

    private final Observer<Boolean> loadingStateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean loading) {
            // A null value leaves the views unchanged. The progress animation and the overlay view
            // are shown or hidden together. The button is then re-evaluated, and
            // continueButtonEnabled keeps it off while loading is true.
            if (loading != null) {
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                recyclerViewOverlay.setVisibility(loading ? View.VISIBLE : View.GONE);
                buttonContinue.setEnabled(viewModel.continueButtonEnabled());
            }
        }
    };

    private final Observer<Boolean> itemSelectedObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean itemSelected) {
            // The emitted value is ignored and the view model is asked instead, because enabling
            // also depends on the loading state.
            buttonContinue.setEnabled(viewModel.continueButtonEnabled());
        }
    };

    private final Observer<String> encryptedLineNumberUpdateObserver = new Observer<String>() {
        @Override
        public void onChanged(String lineNumber) {
            // Only non-null numbers are passed to tracking; null leaves the earlier value in
            // place.
            if (lineNumber != null) {
                AdobeTrackingHelper.setLineNumberEncrypted(lineNumber);
            }
        }
    };

    private final Observer<UserType> closeEventObserver = new Observer<UserType>() {
        @Override
        public void onChanged(UserType userType) {
            // The emitted user type is not used. Every close event finishes the screen, and in
            // settings mode it first starts the bottom navigation intent from ContextExtensionsKt.
            if (accountSelection == AccountSelection.SETTINGS) {
                startActivity(ContextExtensionsKt.getBottomNavigationActivityIntentForUser(AccountSelectionActivity.this));
            }
            finish();
        }
    };

    // endregion

    private enum AccountSelection {
        /**
         * OVERLAY is the default mode. The value travels through the intent as a Serializable,
         * which every enum is.
         */
        OVERLAY, SETTINGS
    }
}
