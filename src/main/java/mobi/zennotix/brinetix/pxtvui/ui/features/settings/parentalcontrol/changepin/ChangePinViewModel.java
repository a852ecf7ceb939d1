/*
 * Abstract contract for a PIN-change screen: submitPin takes the entered text, and outcomes arrive
 * as PinResult events from pinResult.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.changepin;

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

public abstract class ChangePinViewModel extends BaseViewModel {
    public abstract SingleLiveEvent<PinResult> pinResult();
    public abstract void submitPin(String pin);
}
