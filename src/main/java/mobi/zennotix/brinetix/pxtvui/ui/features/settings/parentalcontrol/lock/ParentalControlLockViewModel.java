/*
 * Abstract contract for entering a PIN lock: submitPin receives the typed PIN, and outcomes come
 * back separately as a success event or an ErrorType event.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.lock;

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

public abstract class ParentalControlLockViewModel extends BaseViewModel {
    public abstract SingleLiveEvent<Boolean> enterPinSuccess();
    public abstract SingleLiveEvent<ErrorType> error();
    public abstract void submitPin(String pin);
}
