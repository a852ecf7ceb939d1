/*
 * Base view model for the privacy settings screen. It holds the flag that decides whether the
 * consents row is shown and the event the activity observes to open the consents screen.
 * Subclasses decide how the screen is opened and how consent results are tracked and applied.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsInitParam
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent

abstract class SettingsPrivacyViewModel : BaseViewModel() {

    /**
     * The activity reads this only at creation, so it must be set before then.
     */
    var shouldShowThirdPartyConsentsItem: Boolean = false

    val openThirdPartyConsentsEvent = SingleLiveEvent<ThirdPartyConsentsInitParam>()

    abstract fun openThirdPartyConsentsScreen()

    abstract fun updateThirdPartyLibs(consentData: ThirdPartyConsentsState)

    abstract fun trackThirdPartyConsentValues(consentData: ThirdPartyConsentsState)
}
