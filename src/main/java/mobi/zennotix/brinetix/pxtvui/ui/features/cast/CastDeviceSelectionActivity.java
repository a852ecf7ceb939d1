package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.CastDevice;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

/**
 * Lists the view model's cast devices vertically inside a dialog-like container, and finishes once
 * a device is picked or the area outside the container is tapped. The adapter reports a tapped row
 * through adapterItemSelected. That method hands the device to the view model and stores it as
 * selectedCastDevice on CastStateProviderImpl, where setCastState later publishes it as the
 * connected device on CONNECTED. The screen is tracked as CAST on every resume.
 */
public class CastDeviceSelectionActivity extends BaseViewModelActivity<CastDeviceSelectionViewModel> implements CastDeviceSelectionAdapter.CastDeviceSelectionListener {
    private CastDeviceSelectionAdapter adapter;

    @Override
    protected Class<CastDeviceSelectionViewModel> getViewModelClass() {
        return CastDeviceSelectionViewModel.class;
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.CAST;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);

        setContentView(R.layout.activity_cast_device_selection);
        final RecyclerView recyclerView = findViewById(R.id.recyclerview);
        final View deviceSelectionContainer = findViewById(R.id.device_selection_dialog_container);
        final ConstraintLayout root = findViewById(R.id.root);

        // We have to intercept the zone touches on the inner layer in order to keep
        // the selection dialog open.
        deviceSelectionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Do nothing
            }
        });

        // Catch clicks on the full screen layer to close this activity
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The listener is set before the adapter is attached and before the devices observer runs,
        // so rows never exist without a listener.
        adapter = new CastDeviceSelectionAdapter();
        adapter.setSelectionListener(this);
        recyclerView.setAdapter(adapter);

        // Each non-null list replaces the adapter's items, while a null list keeps the current
        // rows.
        viewModel.devices().observe(this, devicesObserver);
    }

    private final Observer<List<CastDevice>> devicesObserver = new Observer<List<CastDevice>>() {
        @Override
        public void onChanged(List<CastDevice> castDevices) {
            if (castDevices != null) {
                adapter.setItems(castDevices);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so returning to this screen tracks it again.
        trackScreen();
    }

    @Override
    public void adapterItemSelected(CastDevice selectedCastDevice) {
        viewModel.deviceSelected(selectedCastDevice);
        // Stored so that a later CONNECTED state can publish this device as connectedDevice.
        CastStateProviderImpl.getInstance().selectedCastDevice = selectedCastDevice;
        finish();
    }
}
