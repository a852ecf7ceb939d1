/*
 * Shows a list of environments for the user to pick one, hands the pick to the view model, and
 * then closes. create() binds the views and routes the adapter's selection callbacks back into
 * this activity. It then starts the first load and observes the environment list, the loading
 * flag, the selection flag and a close event. The loading and selection observers both ask the
 * view model whether the continue button should be enabled, so the button always reflects both
 * states together. The screen closes when continue is pressed or when the view model fires its
 * close event.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.environmentselection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.models.Environment;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseSelectableItemAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.VoidObserver;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class EnvironmentSelectionActivity
        extends BaseViewModelActivity<EnvironmentSelectionViewModel>
        implements BaseSelectableItemAdapter.SelectionListener<Environment> {

    // BINDINGS ===================================================================================
    private RecyclerView recyclerView;
    private EnvironmentSelectionAdapter adapter;
    private LottieAnimationView progressBar;
    private View recyclerViewOverlay;
    private Button buttonContinue;

    // LIVEDATA ===================================================================================
    private final Observer<List<Environment>> environmentsObserver = new Observer<List<Environment>>() {
        @Override
        public void onChanged(List<Environment> environments) {
            if (environments != null) {
                // A null list is ignored, so the adapter keeps whatever items it already shows.
                EnvironmentSelectionActivity.this.adapter.setItems(environments);
            }
        }
    };

    private final Observer<Boolean> loadingStateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean loading) {
            if (loading != null) {
                // While loading, the progress animation and an overlay over the list are shown
                // together. Both are hidden again with GONE when loading ends.
                EnvironmentSelectionActivity.this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                EnvironmentSelectionActivity.this.recyclerViewOverlay.setVisibility(loading ? View.VISIBLE : View.GONE);
                // The button state is recomputed here because continueButtonEnabled also reads the
                // loading state, not just the selection.
                EnvironmentSelectionActivity.this.buttonContinue.setEnabled(EnvironmentSelectionActivity.this.viewModel.continueButtonEnabled());
            }
        }
    };

    private final Observer<Boolean> itemSelectedObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean selected) {
            // The delivered value is not used. Enablement is recomputed from both selection and
            // loading, so a selection made during a load still leaves the button disabled.
            EnvironmentSelectionActivity.this.buttonContinue.setEnabled(EnvironmentSelectionActivity.this.viewModel.continueButtonEnabled());
        }
    };

    private final VoidObserver closeEventObserver = new VoidObserver() {
        @Override
        protected void onCalled() {
            // Fired by the view model through its one-shot close event.
            EnvironmentSelectionActivity.this.finish();
        }
    };

    // NAVIGATION =================================================================================
    public static Intent getIntent(Context context) {
        return new Intent(context, EnvironmentSelectionActivity.class);
    }

    public static Intent getIntentDeepLink(Context context, Intent action) {
        // The given intent object itself is retargeted and returned, so the caller's intent is
        // changed in place and keeps its extras and data.
        Intent intent = action;
        intent.setClass(context, EnvironmentSelectionActivity.class);
        // setFlags replaces any flags the incoming intent had. SINGLE_TOP reuses this activity if
        // it is already on top instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.activity_environment_selection);

        progressBar = findViewById(R.id.progress_bar);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerViewOverlay = findViewById(R.id.overlay);
        buttonContinue = findViewById(R.id.button_continue);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EnvironmentSelectionAdapter();
        adapter.setSelectionListener(this);
        recyclerView.setAdapter(adapter);

        buttonContinue.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                // The view model only acts if an environment is selected. The screen finishes
                // right after the call, whatever that call does.
                EnvironmentSelectionActivity.this.viewModel.continueButtonClicked();
                EnvironmentSelectionActivity.this.finish();
            }
        });

        // The load is started before observing. LiveData hands each new observer its current
        // value, so nothing set during the load is missed.
        viewModel.reloadData();
        // Observe live data
        viewModel.environments().observe(this, environmentsObserver);
        viewModel.loadingState().observe(this, loadingStateObserver);
        viewModel.itemSelected().observe(this, itemSelectedObserver);
        viewModel.closeEvent().observe(this, closeEventObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen();
    }

    @Override
    public void onBackPressed() {
        // Prevent leaving this screen via the system back button
    }

    @Override
    protected Class<EnvironmentSelectionViewModel> getViewModelClass() {
        return EnvironmentSelectionViewModel.class;
    }

    @Override
    protected boolean canStartWithoutAppFullyInitialized() {
        return true;
    }

    // LISTENERS ==================================================================================
    @Override
    public void adapterItemSelected(Environment item) {
        // Updating the view model's selection fires itemSelected, which re-evaluates the continue
        // button.
        viewModel.setSelectedEnvironment(item);
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        FullScreenInformationView fullScreenInformationView = findViewById(R.id.info_view);

        // If the layout has no information view, the click is dropped.
        if (fullScreenInformationView == null) {
            return;
        }

        // Case: pressing PRIMARY button with ACCOUNT_CONFIGURATION error -> call super
        if (fullScreenInformationView.getLastErrorType() == ErrorType.ACCOUNT_CONFIGURATION) {
            // For this error type, the base activity's handling is used instead of a retry.
            super.onPrimaryActionButtonClicked();
        }
        // Default -> retry loading data
        else {
            // The error is hidden before reloading so the loading overlay and list are visible
            // during the retry.
            hideFullscreenError();
            viewModel.reloadData();
        }
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return null;
    }
}
