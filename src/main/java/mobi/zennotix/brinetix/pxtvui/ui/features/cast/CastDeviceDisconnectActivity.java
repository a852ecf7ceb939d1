package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.CastDevice;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

/**
 * Screen that shows the connected cast device's name and lets the user either disconnect from it
 * or close the screen. create first honours the disconnect_chromecast intent extra, then inflates
 * the layout, binds the name text and both buttons, and observes the view model's device LiveData
 * to fill in the name. Disconnecting goes through the view model and also clears connectedDevice
 * on the shared CastStateProviderImpl before the activity finishes.
 */
public class CastDeviceDisconnectActivity extends BaseViewModelActivity<CastDeviceDisconnectViewModel> {

    private TextView textViewName;
    private Button buttonDisconnect;
    private Button buttonCancel;

    @Override
    protected Class<CastDeviceDisconnectViewModel> getViewModelClass() {
        return CastDeviceDisconnectViewModel.class;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);

        // Runs before setContentView. finish only marks the activity to close, so the layout,
        // listeners and observer below are still set up in that case.
        checkDisconnectChromecast(getIntent());

        setContentView(R.layout.activity_cast_device_disconnect);
        bindViews();
        initClickListeners();

        // With this activity as owner, name updates stop once it is destroyed.
        viewModel.device().observe(this, deviceObserver);
    }

    private void bindViews() {
        textViewName = findViewById(R.id.textview_name);
        buttonDisconnect = findViewById(R.id.button_disconnect);
        buttonCancel = findViewById(R.id.button_cancel);
    }

    private void initClickListeners() {
        buttonDisconnect.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                viewModel.disconnect();
                // postValue hands null to connectedDevice observers on a later main-thread pass,
                // after this click handler has returned.
                CastStateProviderImpl.getInstance().connectedDevice().postValue(null);
                finish();
            }
        });

        buttonCancel.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                finish();
            }
        });
    }

    private final Observer<CastDevice> deviceObserver = new Observer<CastDevice>() {
        @Override
        public void onChanged(CastDevice castDevice) {
            // A null device leaves whatever name text the layout already shows.
            if (castDevice != null) {
                textViewName.setText(castDevice.getName());
            }
        }
    };

    @Override
    protected TrackState getAnalyticsTrackState() {
        return null;
    }

    // Disconnects right away and closes the screen when the intent asks for it
    private void checkDisconnectChromecast(final Intent intent) {
        if (intent.getBooleanExtra("disconnect_chromecast", false)) {
            viewModel.disconnect();
            finish();
        }
    }
}
