/*
 * Abstract contract whose retry the time-error screen calls.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.timedeviation;

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

public abstract class TimeDeviationViewModel extends BaseViewModel {
    public abstract void retry();
}
