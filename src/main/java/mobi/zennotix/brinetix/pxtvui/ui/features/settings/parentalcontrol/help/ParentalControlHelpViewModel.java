/*
 * Abstract contract that exposes the advised minimum age as LiveData, which the help screen
 * watches to fill in its text.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.help;

import androidx.lifecycle.LiveData;

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

public abstract class ParentalControlHelpViewModel extends BaseViewModel {
    public abstract LiveData<AdvisedMinimumAge> currentAdvisedMinimumAge();
}
