package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import mobi.zennotix.brinetix.pxtvui.enums.CastState;
import mobi.zennotix.brinetix.pxtvui.models.CastDevice;

/**
 * Shared source of cast state, device name and connected device for the cast UI. connectedDevice
 * is mutable so screens can clear it directly.
 */
public interface CastStateProvider {
    /**
     * Set the current Cast state.
     *
     * @param castState which state Cast is currently in.
     */
    void setCastState(final CastState castState);

    /**
     * Set the current device name when connected.
     *
     * @param deviceName to show
     */
    void setDeviceName(final String deviceName);

    /**
     * @return the current Cast state LiveData.
     */
    LiveData<CastState> castState();

    /**
     * @return the CastDevice that is currently connected to the device.
     */
    MutableLiveData<CastDevice> connectedDevice();

    /**
     * @return the current device name as a LiveData.
     */
    LiveData<String> deviceName();

    /**
     * This method returns true if we are connecting or connected to a Cast device.
     *
     * @return true if we are connecting or connected, false if we are not connected
     */
    boolean isConnectedOrConnecting();
}
