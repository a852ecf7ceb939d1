/*
 * Base for the app's screens: it checks at startup that the app is initialized, ties analytics
 * collection to resume and pause, launches the settings screen and the location permission
 * request, shows or hides the system bars, and sends volume keys to the cast player. Subclasses
 * put their setup in create instead of onCreate, and create runs only when the app is initialized
 * or the subclass opts out. The permission result goes first to onRequestLocationPermissionResult
 * and then to the one-shot permissionResponseCallback. The tracking methods all use
 * getTrackingDataBuilderForScreen and do nothing but log while tracking is disabled.
 */
package mobi.zennotix.brinetix.pxtvui.ui.base.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.util.Locale
import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.enums.CastState
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.getRootView
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.CastPlayerStateHolder
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.PlayerBridgeProvider
import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashActivity
import mobi.zennotix.brinetix.pxtvui.utils.permissions.PermissionUtils
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenContext
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

abstract class BaseActivity : AppCompatActivity() {
    protected open val defaultPhoneOrientation: Int = SCREEN_ORIENTATION_PORTRAIT
    /**
     * When false, onResume and onPause skip data collection, and each track method only logs a
     * warning.
     */
    protected var hasTrackingEnabled: Boolean = true
    /**
     * Called once after the next location permission result and then set to null, so each request
     * must set it again.
     */
    var permissionResponseCallback: PermissionUtils.PermissionGrantedCallback? = null

    /**
     * When null, onResume still starts data collection but sets no current screen.
     */
    protected abstract val analyticsTrackState: TrackState?

    // launchers for Activities which return a result
    private val navigateToSettings = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        onReturnedFromSettings(
            result
        )
    }
    /**
     * Launchers are registered as fields because AndroidX requires registration before the
     * activity is started.
     */
    private val requestLocationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean? ->
        PreferencesHelper.setAskedLocationPermissionBefore(this, true)
        onRequestLocationPermissionResult(isGranted!!)
        // The subclass hook runs before the external callback, and the callback is cleared
        // afterwards.
        permissionResponseCallback?.onPermissionGranted(isGranted)
        permissionResponseCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If neither condition holds, create is never called; the launching intent is passed to
        // the splash screen, and this activity finishes so it stays off the back stack.
        if (BaseApplication.getInstance().isAppInitialized || canStartWithoutAppFullyInitialized()) {
            create(savedInstanceState)
        } else {
            startActivity(SplashActivity.getDeepLinkIntent(this, getIntent()))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasTrackingEnabled) {
            // Collection starts before the current screen is set, and onPause pauses it again.
            AdobeTrackingHelper.collectData(this)
            val trackState = analyticsTrackState
            if (trackState != null) {
                AdobeTrackingHelper.setCurrentScreen(trackState)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (hasTrackingEnabled) {
            AdobeTrackingHelper.pauseDataCollection()
        }
    }

    /**
     * Override to customize the tracking data used when this screen is tracked.
     * Preferably instantiate the TrackingDataBuilder in this method
     *
     * @return an instance of TrackingDataBuilder
     */
    protected open fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        // The builder starts from analyticsTrackState and the screen recorded as previous, so
        // overrides usually extend this result.
        return TrackingData.startScreenWithDefaults(analyticsTrackState)
            .setPreviousScreen(AdobeTrackingHelper.getPreviousScreen())
    }

    protected abstract fun create(savedInstanceState: Bundle?)

    /**
     * Override this method to perform an action after the user either grants or denies
     * the location permission request.
     *
     * @param isGranted true if Location Permission was granted, false otherwise
     */
    protected open fun onRequestLocationPermissionResult(isGranted: Boolean) {
    }

    /**
     * Receives results from the launcher started by navigateToSettings; it does nothing by
     * default.
     */
    protected open fun onReturnedFromSettings(result: ActivityResult?) {
    }

    protected open fun canStartWithoutAppFullyInitialized(): Boolean {
        // With the default false, a screen opened before initialization is redirected to the
        // splash screen.
        return false
    }

    /**
     * By default this opens this app's details page in system settings. Callers may pass another
     * settings action or a null uri.
     */
    protected fun navigateToSettings(
        target: String = Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        uri: Uri? = Uri.fromParts("package", getPackageName(), null)
    ) {
        val intent = Intent(target)
        intent.setData(uri)
        navigateToSettings.launch(intent)
    }

    fun requestLocationPermission() {
        // Only coarse location is requested; the result is handled by the
        // requestLocationPermission launcher above.
        requestLocationPermission.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    protected fun hideSystemUI() {
        // The layout goes edge-to-edge, and swiping shows the hidden bars only for a short time.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
        val windowInsetsController = WindowInsetsControllerCompat(
            getWindow(), getRootView(this)
        )
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    }

    protected fun showSystemUI() {
        // Reverses hideSystemUI by fitting content inside the system bars again and showing them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true)
        val windowInsetsController = WindowInsetsControllerCompat(
            getWindow(), getRootView(this)
        )
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode

        // While casting, only the volume keys are taken over; every other key falls through to the
        // normal dispatch.
        if (shouldOverrideVolumeButtons()) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> if (action == KeyEvent.ACTION_DOWN) {
                    PlayerBridgeProvider.getInstance().playerBridge.volumeUp()
                }

                KeyEvent.KEYCODE_VOLUME_DOWN -> if (action == KeyEvent.ACTION_DOWN) {
                    PlayerBridgeProvider.getInstance().playerBridge.volumeDown()
                }

                else -> return super.dispatchKeyEvent(event)
            }
            // Both the down and up events of a volume key are consumed, but only ACTION_DOWN
            // changes the cast volume. One press of volume up therefore gives one volumeUp call,
            // and the device's own volume stays unchanged.
            return true
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    private fun shouldOverrideVolumeButtons(): Boolean {
        // Both conditions must hold: the cast session is connected and the cast player has an item
        // playing.
        return CastStateProviderImpl.getInstance().castState().value === CastState.CONNECTED
                && CastPlayerStateHolder.getInstance().getPlayingItem().value != null
    }

    fun trackScreen() {
        if (hasTrackingEnabled) {
            AdobeTrackingHelper.track(getTrackingDataBuilderForScreen().build())
        } else {
            Log.w(
                javaClass.getCanonicalName(),
                "Unable to track screen when tracking is disabled for this instance of " + javaClass.getCanonicalName()
            )
        }
    }

    fun trackScreenWithContext(screenContext: ScreenContext) {
        if (hasTrackingEnabled) {
            // Same as trackScreen, but the ScreenContext value is added to the data.
            AdobeTrackingHelper.track(getTrackingDataBuilderForScreen().setScreenContext(screenContext.value).build())
        } else {
            Log.w(
                javaClass.getCanonicalName(),
                "Unable to track screen with context when tracking is disabled for this instance of " + javaClass.getCanonicalName()
            )
        }
    }

    /**
     * Some screens have an error state, if this error state is open and is already tracked @see [trackScreen],
     * open this error as a error screen and collect this data so that this error state is tracked both on the page entry
     * as the error state itself
     *
     * @param error the error which happens to be tracked as second screen
     */
    protected fun trackScreenWithError(error: ErrorType) {
        if (hasTrackingEnabled) {
            // The error type is the enum constant's name in lowercase, using the default locale,
            // so a constant named ABC_DEF becomes "abc_def". The error detail is the localized
            // text of its description string resource.
            AdobeTrackingHelper.track(
                getTrackingDataBuilderForScreen()
                    .hasError(true)
                    .setErrorType(
                        error.name.lowercase(Locale.getDefault())
                    )
                    .setErrorDetail(ResourceUtils.getStringFromRes(this, error.descriptionStringRes))
                    .build()
            )
        } else {
            Log.w(
                javaClass.getCanonicalName(),
                "Unable to track screen with error when tracking is disabled for this instance of " + javaClass.getCanonicalName()
            )
        }
    }

    companion object {
        const val INFORMATION_VIEW_LAST_ERROR_KEY: String = "information_view_last_error"
    }
}
