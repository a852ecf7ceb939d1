/*
 * Abstract view model contract for bottom navigation. Subclasses expose read-only LiveData state
 * for observers and carry out the loading, tab-selection, logging and push-registration actions;
 * no behavior or call order is fixed here.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation

import androidx.lifecycle.LiveData

import mobi.zennotix.brinetix.pxtvui.enums.TabBarType
import mobi.zennotix.brinetix.pxtvui.enums.UserType
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel

abstract class BottomNavigationViewModel : BaseViewModel() {

    abstract val tabBarItems: LiveData<List<TabBarItem>>
    abstract val currentUserType: LiveData<UserType>
    abstract val encryptedLineNumber: LiveData<String>

    abstract fun loadTabBarItems()
    abstract fun loadAdobeTrackingInformation()
    abstract fun onSelectedTabBarTypeChanged(type: TabBarType)
    abstract fun logErrorMessage(message: String, exception: Throwable)

    abstract fun registerFirebaseTokenOnPNS()
}
