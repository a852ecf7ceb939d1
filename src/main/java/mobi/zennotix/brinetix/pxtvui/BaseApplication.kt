/*
 * Base application that acts as the app-wide singleton and ViewModel factory, and starts the
 * playback, analytics and tracking SDKs. onCreate first stores the instance. It then launches the
 * SDK setup on a background coroutine. Without waiting for that work, it registers the app as a
 * global lifecycle listener and starts the multi-display controller on the main thread. Subclasses
 * supply the license, the ViewModel construction and logout.
 */
package mobi.zennotix.brinetix.pxtvui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.adobe.mobile.MobilePrivacyStatus
import com.branovex.android.PlayerSDK
import com.branovex.sdk.youbora.YouboraPlugin
import com.npaw.youbora.lib6.plugin.Plugin
import com.dornemex.onrewind.OnRewind
import com.dornemex.onrewind.domain.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mobi.zennotix.brinetix.pxtvui.player.BranoVexLicenseLoader
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BranoVexYouboraMonitor
import mobi.zennotix.brinetix.pxtvui.utils.displays.MultiDisplayController
import mobi.zennotix.brinetix.pxtvui.utils.lifecycle.GlobalLifecycleBroadcaster
import mobi.zennotix.brinetix.pxtvui.utils.lifecycle.GlobalLifecycleListener
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions

abstract class BaseApplication : Application(), ViewModelProvider.Factory, GlobalLifecycleListener {
    companion object {
        private const val PREV_DETECT_TIME_KEY = "PREV_DETECT_TIME_KEY"

        /**
         * Assigned in onCreate, so calling getInstance before that throws, because the lateinit
         * property is still unset.
         */
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance() : BaseApplication = instance
    }

    /**
     * Assigned inside the background coroutine in onCreate, so it stays unset until that work
     * reaches it, and reading it earlier throws.
     */
    lateinit var youboraMonitor: BranoVexYouboraMonitor
        private set

    /**
     * Read from the background coroutine and wrapped in the license loader that is handed to
     * PlayerSDK.init.
     */
    abstract val branoVexLicense: String
    abstract val isYouboraEnabled: Boolean

    /**
     * Not set anywhere in this class, so only subclasses can change it.
     */
    var isAppInitialized = false
        protected set
    var isForceUpdateShown = false

    abstract fun <T : ViewModel> createViewModel(modelClass: Class<T>, extras: CreationExtras) : T
    abstract fun createDynamicContentViewModelFactory(tileIdKey: String? = null) : ViewModelProvider.Factory
    abstract fun requestLogout()

    /**
     * Factory entry point that forwards every request unchanged to the subclass's createViewModel,
     * so the application itself can be passed wherever a factory is needed.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return createViewModel(modelClass, extras)
    }

    /**
     * Maps the flag onto the Adobe privacy status: true opts in and false opts out.
     */
    fun enableAdobeTracking(enabled: Boolean) {
        if (enabled) {
            AdobeTrackingHelper.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN)
        } else {
            AdobeTrackingHelper.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Set first so that getInstance works for code that runs later in onCreate and afterwards.
        instance = this

        // SDK initialisation runs off the main thread
        GlobalScope.launch(Dispatchers.Default) {
            // The Youbora plugin is built from the default options and initialised, then
            // registered with PlayerSDK before PlayerSDK.init is called. The same adapter also
            // backs youboraMonitor.
            val options = YouboraOptions.fetchDefaultOptions(applicationContext)
            val youboraAdapter = Plugin(options, applicationContext)
            val youboraPlugin = YouboraPlugin("brinetix", youboraAdapter).apply {
                init(applicationContext)
                setEnabled(true)
                reportWarnings(true)
            }
            PlayerSDK.register(youboraPlugin)
            youboraMonitor = BranoVexYouboraMonitor(youboraAdapter)

            PlayerSDK.init(applicationContext, BranoVexLicenseLoader(branoVexLicense))

            OnRewind.initialize(
                OnRewind.InitParams.Builder()
                    .setApplicationContext(applicationContext)
                    .setEnvironment(Environment.Production)
                    .build()
            )

            AdobeTrackingHelper.init(applicationContext)
        }

        // These calls run immediately on the main thread, so they can finish before the SDK setup
        // above has completed.
        GlobalLifecycleBroadcaster.getInstance().addGlobalLifecycleListener(this)
        MultiDisplayController.getInstance().start(false)
    }
}
