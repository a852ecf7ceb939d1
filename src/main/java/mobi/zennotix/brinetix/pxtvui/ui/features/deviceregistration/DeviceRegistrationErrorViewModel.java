/*
 * Abstract view model whose subclasses supply the retry that the registration error screen
 * triggers.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.deviceregistration;

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

public abstract class DeviceRegistrationErrorViewModel extends BaseViewModel {
    public abstract void retryDeviceRegistration();
}
