/*
 * Runs the app's launch screen. It installs the system splash screen and fades it out, asks the
 * view model to initialize remote configuration, and then either shows the third-party consents
 * banner or starts the UI directly. Consent handling comes from
 * ThirdPartyConsentsHandlerImplementation through interface delegation, so the banner call and
 * consentData live on that delegate. Push extras in the launch intent are logged, and a redirect
 * link among them is opened inside this app's package instead. The vmIsInitialized flag is set in
 * the remote configuration callback and lets onNewIntent start the view model if that callback has
 * not run yet.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.animation.Animator
import androidx.core.animation.AnimatorListenerAdapter
import androidx.core.animation.LinearInterpolator
import androidx.core.animation.ObjectAnimator
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import mobi.zennotix.brinetix.pxtvui.databinding.ActivitySplashBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsHandler
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsHandlerImplementation
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsInitParam
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class SplashActivity : BaseViewModelActivity<SplashViewModel>(), ThirdPartyConsentsHandler by ThirdPartyConsentsHandlerImplementation() {

    private val exitAnimationDuration: Long = 200

    private val opaqueAlphaValue: Float = 1f
    private var transparentAlphaValue: Float = 0f

    /**
     * Becomes true only once the remote configuration callback has run; until then onNewIntent
     * calls start itself.
     */
    private var vmIsInitialized: Boolean = false


    // ++++++++++++++++++++++++++++++++ private props ++++++++++++++++++++++++++++++++ //
    private var _binding: ActivitySplashBinding? = null
    /**
     * Non-null view of _binding; it throws if read before create inflates the layout.
     */
    private val binding get() = _binding!!
    // ++++++++++++++++++++++++++++++++ overrides ++++++++++++++++++++++++++++++++ //

    override val viewModelClass: Class<SplashViewModel> = SplashViewModel::class.java

    override val analyticsTrackState: TrackState = TrackState.SPLASH

    override fun canStartWithoutAppFullyInitialized() = true

    override fun onNewIntent(intent: Intent) {
        // If a new intent arrives before remote configuration has reported back, the view model is
        // started right away.
        if (!vmIsInitialized) {
            viewModel.start()
        }

        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Use the compat library to install the splash screen before the activity is created.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Fade out the splash screen when it exits
        splashScreen.setOnExitAnimationListener { splashScreenView ->
            val objectAnimator = ObjectAnimator.ofFloat(splashScreenView.view, View.ALPHA, opaqueAlphaValue, transparentAlphaValue)

            // Gives a linear fade from alpha 1 to 0 over 200 ms.
            objectAnimator.interpolator = LinearInterpolator()
            objectAnimator.setDuration(exitAnimationDuration)
            // The splash view is removed only when the fade ends; removing it earlier would cut
            // the animation off.
            objectAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    splashScreenView.remove()
                }
            })

            objectAnimator.start()
        }
    }

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)

        //set the binding of the activity
        _binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The callback receives whether new consents are available. With true, the banner is shown
        // and starting waits until it is closed; with false, the UI starts at once.
        viewModel.initializeRemoteConfiguration {
            if (it) {
                openThirdPartyConsentsBanner(viewModel.getThirdPartyConsentsInitParam())
            } else {
                viewModel.start()
            }

            vmIsInitialized = true
        }

        // FIREBASE-PNS: log the push extras and follow a redirect link if one is given
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // Each extra is written as key:value followed by \n\r, so a single extra redirect=x
            // gives "redirect:x\n\r".
            val buffer = StringBuilder()
            for (key in bundle.keySet()) {
                buffer.append(key).append(":").append(bundle[key]).append("\n\r")
            }
            Log.v("FIREBASE-PNS", "Splash - $buffer")

            bundle.getString("redirect")?.let {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(it)
                // Restricting the intent to this app's package keeps the link inside the app. The
                // splash is then finished, while the remote configuration request started above is
                // left running.
                intent.`package` = applicationContext.packageName
                Log.d("FIREBASE-PNS", "START $it")
                startActivity(intent)
                finish()
            }

        }
    }

    /**
     * Shows the banner through the delegated handler. Once the banner closes, the chosen
     * consentData is tracked and applied to the third-party libraries before the view model
     * starts, so the UI begins with those consents in effect.
     */
    private fun openThirdPartyConsentsBanner(param: ThirdPartyConsentsInitParam) {
        showThirdPartyBannerWithClosedCallback(this, param, {

            this.consentData.let {
                viewModel.trackThirdPartyConsentValues(it)
                viewModel.updateThirdPartyLibs(it)
            }

            viewModel.start()

        })

    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    /**
     * ACCOUNT_CONFIGURATION errors keep the base handling; any other error is hidden and start is
     * tried again.
     */
    override fun onPrimaryActionButtonClicked() {
        if (binding.infoView.getLastErrorType() == ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked()
        } else {
            hideFullscreenError()
            viewModel.start()
        }
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context?): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK discards the current task, so the splash becomes
            // the root of a fresh one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        @JvmStatic
        fun getDeepLinkIntent(context: Context?, intent: Intent): Intent {
            // Reuses the caller's intent, keeping its data and extras, and only retargets it to
            // this activity; a null context throws here.
            intent.setClass(context!!, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

    }
}
