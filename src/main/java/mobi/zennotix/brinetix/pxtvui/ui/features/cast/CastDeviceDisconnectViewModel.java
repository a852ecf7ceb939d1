package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import androidx.lifecycle.LiveData;

import mobi.zennotix.brinetix.pxtvui.models.CastDevice;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

/**
 * Contract for the disconnect screen: device supplies the device whose name is shown, and
 * disconnect is called on confirmation or on request through the intent.
 */
public abstract class CastDeviceDisconnectViewModel extends BaseViewModel {

    public abstract LiveData<CastDevice> device();

    public abstract void disconnect();
}
