/*
 * Lets the user pick one device from a list and remove it. The activity fills a vertical
 * RecyclerView through DeviceRemovalAdapter and passes each selection to the view model. It
 * observes four LiveData streams: the device list fills the adapter, the loading flag toggles the
 * spinner, the overlay and the button, the selection flag re-checks the Continue button, and the
 * close event finishes the activity. Continue asks the view model to remove the selected device
 * and records an analytics action. The primary button of an error view either defers to the base
 * class or clears the error and reloads.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.deviceremoval;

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
import mobi.zennotix.brinetix.pxtvui.models.Device;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseSelectableItemAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.VoidObserver;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class DeviceRemovalActivity extends BaseViewModelActivity<DeviceRemovalViewModel> implements BaseSelectableItemAdapter.SelectionListener<Device> {
    private LottieAnimationView progressBar;
    private RecyclerView recyclerView;
    private View recyclerViewOverlay;
    private Button buttonContinue;
    private DeviceRemovalAdapter adapter;

    /**
     * A null list is ignored, so the adapter keeps the items it already shows.
     */
    private final Observer devicesObserver = new Observer<List<Device>>() {
        @Override
        public void onChanged(List<Device> devices) {
            if (devices != null) adapter.setItems(devices);
        }
    };

    /**
     * The overlay covers the list while loading. The button is re-evaluated here because its state
     * also depends on loading: with a device selected and loading true it is disabled, and it
     * becomes enabled once loading turns false.
     */
    private final Observer loadingStateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean loading) {
            if (loading != null) {
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                recyclerViewOverlay.setVisibility(loading ? View.VISIBLE : View.GONE);
                buttonContinue.setEnabled(viewModel.continueButtonEnabled());
            }
        }
    };

    /**
     * The emitted value is not used; the view model recomputes the button state from both the
     * selection flag and the loading flag.
     */
    private final Observer itemSelectedObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean itemSelected) {
            buttonContinue.setEnabled(viewModel.continueButtonEnabled());
        }
    };

    /**
     * Fires when a view model subclass calls closeView.
     */
    private final VoidObserver closeEventObserver = new VoidObserver() {
        @Override
        protected void onCalled() {
            finish();
        }
    };

    /**
     * Back does nothing, so the screen only closes through the view model's close event or the
     * base class handling.
     */
    @Override
    public void onBackPressed() {
        //no op
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);

        setContentView(R.layout.activity_device_removal);

        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerViewOverlay = findViewById(R.id.overlay);
        buttonContinue = findViewById(R.id.button_continue);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new DeviceRemovalAdapter();
        adapter.setSelectionListener(this);
        recyclerView.setAdapter(adapter);

        buttonContinue.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                // With no device selected the view model ignores this click, but the tracking call
                // below still runs.
                viewModel.continueButtonClicked();

                AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.Continue())
                        .setScreenName(ScreenName.DEVICE_MANAGEMENT)
                        .setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                        .setScreenCategoryLayer3(ScreenCategory.DEVICE_MANAGEMENT)
                        .setScreenContext("web")
                        .build());
            }
        });

        // Loading starts before the observers are attached. LiveData hands an observer its latest
        // value when it becomes active, so results that arrive early are still shown.
        viewModel.reloadData();

        viewModel.devices().observe(this, devicesObserver);
        viewModel.loadingState().observe(this, loadingStateObserver);
        viewModel.itemSelected().observe(this, itemSelectedObserver);
        viewModel.closeEvent().observe(this, closeEventObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The screen is tracked on every return to the foreground, not only when the activity is
        // first created.
        this.trackScreen();
    }

    @Override
    public void adapterItemSelected(Device device) {
        // The adapter's selection is passed on; the view model stores it and updates itemSelected,
        // which in turn re-enables the button through itemSelectedObserver.
        viewModel.setSelectedDevice(device);
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        FullScreenInformationView fullScreenErrorLayout = findViewById(R.id.info_view);
        if (fullScreenErrorLayout == null) {
            return;
        }

        // Same branching as the registration error screen, except that here the screen stays open
        // and the list is loaded again.
        ErrorType lastErrorType = fullScreenErrorLayout.getLastErrorType();
        if (lastErrorType == ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked();
        } else {
            hideFullscreenError();
            viewModel.reloadData();
        }
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.DEVICE_MANAGEMENT;
    }

    @Override
    protected Class<DeviceRemovalViewModel> getViewModelClass() {
        return DeviceRemovalViewModel.class;
    }
}
