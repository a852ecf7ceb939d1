package mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents

import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

/**
 * A handler managing the third party consents.
 *
 * The ThirdPartyConsentsHandler has a consentData attribute that represents the data used by the PXTV UI.
 */
interface ThirdPartyConsentsHandler {
    /**
     * Container of the third party consents data, current state of the purposes choices
     */
    val consentData : ThirdPartyConsentsState

    /**
     * Show the third party consents, the user will be able to update its choices
     */
    fun showThirdPartyConsents(activity: AppCompatActivity, initParam: ThirdPartyConsentsInitParam, thirdPartyConsentsClosedCallback: ThirdPartyConsentsClosedCallback)

    /**
     * Send the current third party consents to the Video Player view (through the webview parameter)
     */
    fun sendConsentToWebView(webView : WebView, activity: AppCompatActivity, initParam: ThirdPartyConsentsInitParam)

    /**
     * Show the third party banner
     * ThirdPartyConsentsClosedCallback will then allow to trigger the process that must occur once third party consents are closed
     */
    fun showThirdPartyBannerWithClosedCallback(activity: AppCompatActivity, initParam: ThirdPartyConsentsInitParam, thirdPartyConsentsClosedCallback: ThirdPartyConsentsClosedCallback)
}
