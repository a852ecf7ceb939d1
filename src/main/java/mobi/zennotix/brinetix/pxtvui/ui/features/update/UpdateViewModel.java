package mobi.zennotix.brinetix.pxtvui.ui.features.update;

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

/**
 * View model for {@link UpdateActivity}, notified when a recommended update was accepted or declined.
 */
public abstract class UpdateViewModel extends BaseViewModel {

    /**
     * confirmed is true for the accept button and false for cancel or back.
     */
    protected abstract void notifyRecommendedUpdateHandled(boolean confirmed);

}
