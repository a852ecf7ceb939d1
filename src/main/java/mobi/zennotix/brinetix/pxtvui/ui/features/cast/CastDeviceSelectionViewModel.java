package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import androidx.lifecycle.LiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.CastDevice;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

/**
 * Contract for the device selection screen: devices supplies the list to show, and deviceSelected
 * receives the device the user tapped just before the screen closes.
 */
public abstract class CastDeviceSelectionViewModel extends BaseViewModel {

    public abstract LiveData<List<CastDevice>> devices();

    public abstract void deviceSelected(CastDevice selectedCastDevice);
}
