/*
 * Adapts OneTrust SDK events to the app's ThirdPartyConsentsClosedCallback. Only
 * allSDKViewsDismissed acts, forwarding to the callback given at construction. Every other banner,
 * preference-center and vendor-list event is overridden with an empty body and ignored.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents

import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

class OneTrustEventListenerImpl(private val thirdPartyConsentsClosedCallback: ThirdPartyConsentsClosedCallback) : OTEventListener() {
    /**
     * The id argument is unused. The callback fires on each dismissal event the SDK reports.
     */
    override fun allSDKViewsDismissed(id: String?) {
        thirdPartyConsentsClosedCallback.thirdPartyConsentsAreClosed()
    }

    /**
     * This and the empty overrides below mean that individual consent clicks start no app logic;
     * only full dismissal does.
     */
    override fun onBannerClickedAcceptAll() {
    }

    override fun onBannerClickedRejectAll() {
    }

    override fun onHideBanner() {
    }

    override fun onPreferenceCenterConfirmChoices() {
    }

    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int) {
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitimateInterestStatus: Int) {
    }

    override fun onShowVendorList() {
    }

    override fun onHideVendorList() {
    }

    override fun onVendorConfirmChoices() {
    }

    override fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) {
    }

    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitimateInterestStatus: Int) {
    }

    override fun onHidePreferenceCenter() {
    }

    override fun onPreferenceCenterAcceptAll() {
    }

    override fun onPreferenceCenterRejectAll() {
    }

    override fun onShowBanner(displayReason: OTUIDisplayReason?) {
    }

    override fun onShowPreferenceCenter(displayReason: OTUIDisplayReason?) {
    }
}
