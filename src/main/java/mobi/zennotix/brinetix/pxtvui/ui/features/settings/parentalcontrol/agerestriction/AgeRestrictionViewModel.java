package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.agerestriction;

import androidx.lifecycle.LiveData;

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

/**
 * setMinimumAge holds the picked age. The activity calls submitMimimumAge from onStop, so every
 * stop submits the current selection.
 */
public abstract class AgeRestrictionViewModel extends BaseViewModel {

    public abstract void load();
    public abstract LiveData<AdvisedMinimumAge> minimumAge();

    /* Called by the UI when an age restriction is selected */
    protected abstract void setMinimumAge(AdvisedMinimumAge advisedMinimumAge);
    /* Should be called when unloading the ui (onStop) */
    protected abstract void submitMimimumAge();
}
