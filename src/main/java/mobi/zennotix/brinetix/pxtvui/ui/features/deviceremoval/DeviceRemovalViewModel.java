/*
 * Holds the selection state for device removal and leaves loading the device list and removing a
 * device to subclasses. The selected device is kept in a field and mirrored as a boolean LiveData
 * for the screen. Continue removes the selected device by name, and subclasses call closeView to
 * fire the one-shot close event.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.deviceremoval;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.Device;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

public abstract class DeviceRemovalViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> itemSelected = new MutableLiveData<>();
    private Device selectedDevice;
    private final SingleLiveEvent closeEvent = new SingleLiveEvent();

    public void reloadData() {
        loadDevices();
    }

    public void setSelectedDevice(Device device) {
        selectedDevice = device;
        // Passing null clears the selection and emits false, which disables Continue.
        itemSelected.setValue(device != null);
    }

    public void continueButtonClicked() {
        // Nothing is removed while no device is selected.
        if (selectedDevice != null) {
            removeDevice(selectedDevice.getName());
        }
    }

    public boolean continueButtonEnabled() {
        // Enabled only when a device is selected and loading is false or has not been set yet. For
        // example, selected with loading null gives true, and selected with loading true gives
        // false.
        return BooleanUtils.isTrue(itemSelected().getValue()) && BooleanUtils.isNullOrFalse(loadingState().getValue());
    }

    protected void closeView() {
        closeEvent.call();
    }

    public abstract LiveData<List<Device>> devices();

    public abstract LiveData<Boolean> loadingState();

    public LiveData<Boolean> itemSelected() {
        return itemSelected;
    }

    public LiveData closeEvent() {
        return closeEvent;
    }

    protected abstract void loadDevices();

    protected abstract void removeDevice(String name);
}
