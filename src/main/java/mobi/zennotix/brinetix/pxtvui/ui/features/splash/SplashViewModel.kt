/*
 * Defines the view model contract the splash screen drives. Remote configuration is initialized
 * first, consent values are then tracked and applied, and start hands off to the subclass's
 * startUi.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.splash

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsInitParam
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState

abstract class SplashViewModel : BaseViewModel() {

    fun start() {
        startUi()
    }


    protected abstract fun startUi()

    abstract fun updateThirdPartyLibs(consentsState: ThirdPartyConsentsState)


    /**
     * Implementations report through the callback whether new consents require showing the banner.
     */
    abstract fun initializeRemoteConfiguration(removeConfigInitCallback: RemoteConfigInitCallback)


    /**
     * Tracks the chosen third party consent values.
     */
    abstract fun trackThirdPartyConsentValues(consentsState: ThirdPartyConsentsState)

    /**
     * [ThirdPartyConsentsInitParam] needed when showing the banner
     */
    abstract fun getThirdPartyConsentsInitParam(): ThirdPartyConsentsInitParam


}
