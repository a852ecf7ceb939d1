/*
 * Drives a headless consent SDK: it shows a consent banner or preference center, reads back
 * per-group consent, and injects consent script into a WebView. Every public entry point goes
 * through initializeOneTrustSDK, which builds a fresh SDK instance, applies UI parameters from an
 * asset and starts the SDK with an OTCallback that decides what happens next. The SDK lives in one
 * shared lateinit field that each initialize call replaces. Because of that, consentData only
 * works after at least one show or send call has assigned the field; before that the read throws
 * UninitializedPropertyAccessException.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents

import android.content.Context
import android.util.Log
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

import java.util.Locale

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.readAsset
import mobi.zennotix.brinetix.pxtvui.utils.datetime.getLocaleForSystemLanguage

import org.json.JSONException
import org.json.JSONObject

class ThirdPartyConsentsHandlerImplementation : ThirdPartyConsentsHandler {

    /**
     * Reassigned by each initializeOneTrustSDK call, so the listeners and reads below always work
     * on the most recently created instance.
     */
    lateinit var otPublishersHeadlessSDK: OTPublishersHeadlessSDK

    /**
     * Group IDs queried in consentData; each one feeds one Boolean of ThirdPartyConsentsState, in
     * this order.
     */
    private val necessaryAndAnalyticsGroupId = "0"
    private val personalizedCookiesIsGrantedGroupId = "1"
    private val targetedAdvertisingGroupId = "3"

    companion object {
        /**
         * Asset read by customizeUI and parsed as JSON into OTUXParams.
         */
        private const val otInAppPreferenceCenterUiParamsJsonAsset = "ot_ui_params.json"

        private const val logErrorTag = "ThirdPartyConsents"
    }

    /**
     * On successful startup this shows the banner if the SDK says one is needed, and otherwise
     * opens the preference center. On failure it logs and fires the closed callback at once, so
     * the caller is still notified.
     */
    override fun showThirdPartyConsents(
        callerActivity: AppCompatActivity,
        thirdPartyConsentsInitParam: ThirdPartyConsentsInitParam,
        thirdPartyConsentsClosedCallback: ThirdPartyConsentsClosedCallback
    ) {
        val context = callerActivity.applicationContext
        val otConfiguration = getOTConfiguration(context)
        initializeOneTrustSDK(
            callerActivity,
            thirdPartyConsentsInitParam,
            object : OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) {
                    if (otPublishersHeadlessSDK.shouldShowBanner()) {
                        otPublishersHeadlessSDK.setupUI(callerActivity, 0, otConfiguration)
                    } else {
                        otPublishersHeadlessSDK.showPreferenceCenterUI(
                            callerActivity,
                            otConfiguration
                        )
                    }
                }

                override fun onFailure(otErrorResponse: OTResponse) {
                    logError(otErrorResponse)
                    thirdPartyConsentsClosedCallback.thirdPartyConsentsAreClosed()
                }
            }
        )

        // Runs after initializeOneTrustSDK has reassigned the field, so the listener, built from
        // the same closed callback, attaches to the newly created instance.
        otPublishersHeadlessSDK.addEventListener(OneTrustEventListenerImpl(
            thirdPartyConsentsClosedCallback
        ))
    }

    /**
     * Same flow as showThirdPartyConsents, except that when no banner is needed the closed
     * callback fires immediately instead of opening the preference center.
     */
    override fun showThirdPartyBannerWithClosedCallback(
        callerActivity: AppCompatActivity,
        thirdPartyConsentsInitParam: ThirdPartyConsentsInitParam,
        thirdPartyConsentsClosedCallback: ThirdPartyConsentsClosedCallback
    ) {
        val context = callerActivity.applicationContext
        val otConfiguration = getOTConfiguration(context)
        initializeOneTrustSDK(
            callerActivity,
            thirdPartyConsentsInitParam,
            object : OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) {
                    if (otPublishersHeadlessSDK.shouldShowBanner()) {
                        otPublishersHeadlessSDK.setupUI(callerActivity, 0, otConfiguration)
                    } else {
                        // No UI is shown on this path, so the caller is told right away that
                        // consents are closed.
                        thirdPartyConsentsClosedCallback.thirdPartyConsentsAreClosed()
                    }
                }

                override fun onFailure(otErrorResponse: OTResponse) {
                    logError(otErrorResponse)
                    thirdPartyConsentsClosedCallback.thirdPartyConsentsAreClosed()
                }
            }
        )

        otPublishersHeadlessSDK.addEventListener(OneTrustEventListenerImpl(
            thirdPartyConsentsClosedCallback
        ))
    }

    /**
     * Recomputed on every read by querying the SDK per group. Only a status of exactly 0 maps to
     * false; for example 1 becomes true and 0 becomes false.
     */
    override val consentData: ThirdPartyConsentsState get() = ThirdPartyConsentsState(
        otPublishersHeadlessSDK.getConsentStatusForGroupId(necessaryAndAnalyticsGroupId) != 0,
        otPublishersHeadlessSDK.getConsentStatusForGroupId(personalizedCookiesIsGrantedGroupId) != 0,
        otPublishersHeadlessSDK.getConsentStatusForGroupId(targetedAdvertisingGroupId) != 0
    )

    /**
     * Starts a new SDK instance and, on success, runs the SDK's consent script inside webView. On
     * failure it only logs, and the page receives nothing.
     */
    override fun sendConsentToWebView(
        webView: WebView,
        callerActivity: AppCompatActivity,
        thirdPartyConsentsInitParam: ThirdPartyConsentsInitParam
    ) {
        initializeOneTrustSDK(
            callerActivity,
            thirdPartyConsentsInitParam,
            object : OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) {
                    val otResponse = otPublishersHeadlessSDK.getOTConsentJSForWebView()
                    // The SDK script gets a "javascript:" prefix, and the null result callback
                    // means any value the script returns is ignored.
                    webView.evaluateJavascript(
                        "javascript:$otResponse",
                        null
                    )
                }

                override fun onFailure(otErrorResponse: OTResponse) {
                    logError(otErrorResponse)
                }
            }
        )
    }

    private fun initializeOneTrustSDK(
        activity: AppCompatActivity,
        param: ThirdPartyConsentsInitParam,
        callback: OTCallback
    ) {
        // A new instance is created on each call; the application context is used so that the SDK
        // holds no reference to the activity.
        otPublishersHeadlessSDK = OTPublishersHeadlessSDK(activity.applicationContext)
        // This must follow the assignment above, because customizeUI calls setOTUXParams on this
        // field.
        customizeUI(activity.applicationContext)
        otPublishersHeadlessSDK.startSDK(
            param.storageLocation,
            param.domainIdentifier,
            Locale.getDefault().getLocaleForSystemLanguage().language,
            null,
            callback
        )
    }

    /**
     * If the asset is not valid JSON, the exception is logged, no UX params are set, and startup
     * continues.
     */
    private fun customizeUI(context: Context) {
        val otInAppPreferenceCenterUiParams =
            context.readAsset(otInAppPreferenceCenterUiParamsJsonAsset)
        try {
            val uxParam = OTUXParams.OTUXParamsBuilder.newInstance()
                .setUXParams(JSONObject(otInAppPreferenceCenterUiParams)).build()
            otPublishersHeadlessSDK.setOTUXParams(uxParam)
        } catch (e: JSONException) {
            Log.e(logErrorTag, "Error in ot UI json object", e)
        }
    }

    /**
     * A font that fails to resolve is left out of the configuration rather than failing; the two
     * typefaces are registered under the keys "ot-font" and "ot-bold-font".
     */
    private fun getOTConfiguration(context: Context): OTConfiguration {
        val otFontRegular = ResourcesCompat.getFont(context, R.font.brinetix_regular)
        val otFontBold = ResourcesCompat.getFont(context, R.font.brinetix_bold)

        val otConfigBuilder = OTConfiguration.OTConfigurationBuilder.newInstance()
        if (otFontRegular != null) {
            otConfigBuilder.addOTTypeFace("ot-font", otFontRegular)
        }
        if (otFontBold != null) {
            otConfigBuilder.addOTTypeFace("ot-bold-font", otFontBold)
        }
        return otConfigBuilder.build()
    }

    /**
     * Called from the onFailure callbacks; it writes the response type, code and message as one
     * error log line.
     */
    internal fun logError(response: OTResponse) {
        Log.e(
            logErrorTag,
            "Error in initializing SDK, error " + response.responseType +
                    ", errorCode: " + response.responseCode +
                    ", errorDetails: " + response.responseMessage
        )
    }

}
