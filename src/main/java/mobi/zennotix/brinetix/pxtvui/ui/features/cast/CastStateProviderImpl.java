package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import mobi.zennotix.brinetix.pxtvui.enums.CastState;
import mobi.zennotix.brinetix.pxtvui.models.CastDevice;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;

/**
 * Holds the app-wide cast state in a lazily created singleton read by the cast button, action
 * provider and cast screens. setCastState posts the new state, sends one-time availability and
 * connection tracking events, and keeps connectedDevice in step with the state. For that it uses
 * selectedCastDevice, which the selection screen stores when the user picks a device. Every
 * LiveData update here uses postValue, so the setters can be called from any thread, and observers
 * receive the values on the main thread.
 */
public final class CastStateProviderImpl implements CastStateProvider {
    private final MutableLiveData<CastState> castState = new MutableLiveData<>();
    private final MutableLiveData<String> deviceName = new MutableLiveData<>();
    private final MutableLiveData<CastDevice> connectedDevice = new MutableLiveData<>();
    /**
     * Together with castingConnectedTracked, this limits each tracking event to one send for the
     * life of the singleton, since nothing resets either flag.
     */
    private boolean castingAvailableTracked = false;
    private boolean castingConnectedTracked = false;
    /**
     * Written directly by CastDeviceSelectionActivity when a device is picked, and read here only
     * on CONNECTED.
     */
    public CastDevice selectedCastDevice = null;

    private static CastStateProviderImpl instance;

    private CastStateProviderImpl() {
    }

    public static CastStateProviderImpl getInstance() {
        // Initialize the CastStateProvider instance if it hasn't been initialized yet.
        if (instance == null) {
            instance = new CastStateProviderImpl();
        }
        return instance;
    }


    @Override
    public void setCastState(final CastState castState) {
        // Because of postValue, getValue still returns the previous state until the main thread
        // handles the post, so isConnectedOrConnecting called right after may see the old state.
        this.castState.postValue(castState);
        trackCastState(castState);

        // The connectedDevice follows the castState: it is cleared when not connected and set to
        // the previously selected device once the connected state is received.
        switch (castState) {
            case NOT_CONNECTED:
                this.connectedDevice.postValue(null);
                break;
            case CONNECTED:
                // If no device was picked, connectedDevice keeps its current value.
                if (selectedCastDevice != null) {
                    this.connectedDevice.postValue(selectedCastDevice);
                }
                break;
            // NO_DEVICES and CONNECTING leave connectedDevice unchanged.
            default:
        }

    }

    @Override
    public LiveData<CastState> castState() {
        return castState;
    }

    @Override
    public MutableLiveData<CastDevice> connectedDevice() {
        return connectedDevice;
    }

    @Override
    public void setDeviceName(final String deviceName) {
        this.deviceName.postValue(deviceName);
    }

    @Override
    public LiveData<String> deviceName() {
        return deviceName;
    }

    @Override
    public boolean isConnectedOrConnecting() {
        // Returns false before any state has been delivered, because the value is then null.
        CastState castState = castState().getValue();

        if (castState == null) {
            return false;
        }

        switch (castState) {
            case CONNECTED:
            case CONNECTING:
                return true;
            default:
                return false;
        }
    }

    private void trackCastState(CastState castState) {
        // Example: NO_DEVICES, then NOT_CONNECTED, then CONNECTED sends CastingAvailable on
        // NOT_CONNECTED and CastingConnected on CONNECTED. Later reconnections send neither event.
        if (!castingAvailableTracked && (castState != CastState.NO_DEVICES)) {
            castingAvailableTracked = true;
            trackCastingAvailable();
        }
        if (!castingConnectedTracked && (castState == CastState.CONNECTED)) {
            castingConnectedTracked = true;
            trackCastingConnected();
        }
    }

    private void trackCastingAvailable() {
        AdobeTrackingHelper.track(TrackingData
                .startActionWithDefaults(new TrackAction.CastingAvailable())
                .setScreenName(ScreenName.GENERAL)
                .setScreenCategoryLayer2(ScreenName.GENERAL)
                .build());
    }

    private void trackCastingConnected() {
        AdobeTrackingHelper.track(TrackingData
                .startActionWithDefaults(new TrackAction.CastingConnected())
                .setScreenName(ScreenName.GENERAL)
                .setScreenCategoryLayer2(ScreenName.GENERAL)
                .build());
    }
}
