/*
 * A base activity that gets its view model from the application's factory and turns the view
 * model's LiveData signals into started activities, a full-screen error view, error dialogs and a
 * parental-control PIN flow. create must run first: it assigns viewModel, attaches every observer
 * and reads campaign data from the launching intent, and onResume, onPause and onDestroy all read
 * viewModel afterwards. Every error passes handleSpecialErrorType before it is shown, which can
 * send location errors to the permission screen and parental blocks to a non-cancelable dialog
 * instead. The campaign id and target from the intent, refreshed on each onNewIntent, decide
 * whether a screen tags its tracking with a campaign id and whether it may track at all.
 */
package mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForMyDownloads
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationRequest
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationTarget
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ErrorDialogBuilder
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.NotificationPermissionRationaleDialog
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ParentalUnlockDialog
import mobi.zennotix.brinetix.pxtvui.ui.features.deviceregistration.DeviceRegistrationErrorActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.deviceremoval.DeviceRemovalActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.environmentselection.EnvironmentSelectionActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.EpgViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.geolocation.GeoLocationPermissionActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.linenumbermigration.LineNumberMigrationActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.linenumberselection.LineNumberSelectionActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.login.LoginActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyRecordingsViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.help.ParentalControlHelpActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.tailormadeconsent.TailorMadeConsentActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.timedeviation.TimeDeviationErrorActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.update.UpdateActivity
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import mobi.zennotix.brinetix.pxtvui.utils.livedata.EventObserver
import mobi.zennotix.brinetix.pxtvui.utils.permissions.PermissionUtils
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.CampaignProperties
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * Subclasses name their view model through viewModelClass, and this class builds and wires that
 * instance in create. The class also answers the buttons of the full-screen information view and
 * the callbacks of the PIN dialog.
 */
abstract class BaseViewModelActivity<T : BaseViewModel> : BaseActivity(),
    FullScreenInformationView.InformationViewListener,
    ParentalUnlockDialog.ParentalUnlockDialogCallback {

    /**
     * Generics trick to inject the right view model class.
     *
     * @return viewModel class.
     */
    protected abstract val viewModelClass: Class<T>
    /**
     * Assigned only in create. The lifecycle overrides below read it, so they rely on create
     * having run before them.
     */
    lateinit var viewModel: T

    /**
     * Null by default. A subclass overrides it with its own section, which addCampaignId uses to
     * pick a campaign id and canTrackScreen compares against the deep-link target.
     */
    protected open val pushNotificationTarget: PushNotificationTarget?
        get() = null

    private val queryParamCampaignId = "campaign"

    /**
     * Registered as a field initializer so that it exists before the activity starts, as activity
     * result launchers require. The callback gets true when permission was granted, and only a
     * denial reaches the hook.
     */
    private val notificationPermissionRequestLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it.not()) {
            handleNotificationPermissionDenied()
        }
    }

    /**
     * The PIN dialog this activity opened, or null when none is open. While it is null, unlock
     * results are ignored.
     */
    private var parentalUnlockDialog: ParentalUnlockDialog? = null

    /**
     * On API 31 and newer the default vibrator comes from VibratorManager; on older versions it
     * comes from the plain vibrator service.
     */
    private val vibrator: Vibrator? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Lazy, so the first access must come after the layout is set, or the null result is cached.
     * When a layout has no info_view, showing and hiding the full-screen error do nothing.
     */
    private val informationView: FullScreenInformationView? by lazy {
        findViewById<FullScreenInformationView>(R.id.info_view)
    }

    /**
     * Taken from the launching intent in create and replaced on every onNewIntent. The getter and
     * setter further down read and write this same field.
     */
    @JvmField protected var campaignProperties: CampaignProperties? = null
    /**
     * The target read from the intent's campaign extra. addCampaignId clears it once a campaign id
     * is attached, and after that canTrackScreen returns true.
     */
    protected var deepLinkTarget: PushNotificationTarget? = null

    override fun create(savedInstanceState: Bundle?) {
        // The application instance serves as the ViewModelProvider factory. Scoping the provider
        // to this activity means the same view model instance is returned on later calls for this
        // activity.
        viewModel = ViewModelProvider(this, BaseApplication.getInstance()).get(viewModelClass)

        // Each observer is bound to this activity's lifecycle, so it only receives values while
        // the activity is at least started.
        viewModel.requestLogin.observe(this, requestLoginObserver)
        viewModel.requestAccountSelection.observe(this, requestAccountSelectionObserver)
        viewModel.requestEnvironmentSelection.observe(this, requestEnvironmentSelectionObserver)
        viewModel.requestDeviceRemoval.observe(this, requestDeviceRemovalObserver)
        viewModel.deviceRegistrationError.observe(this, deviceRegistrationErrorObserver)
        viewModel.requestForceUpdate.observe(this, showForceUpdateObserver)
        viewModel.requestRecommendedUpdate.observe(this, showRecommendedUpdateObserver)
        viewModel.requestTimeDeviationErrorScreen.observe(this, requestTimeDeviationErrorScreenObserver)
        viewModel.fullScreenError.observe(this, fullScreenErrorObserver)
        viewModel.hideFullScreenErrorEvent.observe(this, hideFullScreenErrorObserver)
        viewModel.dialogError.observe(this, dialogErrorObserver)
        viewModel.unlockParentalBlock.observe(this, parentalBlockUnlockObserver)
        viewModel.requestTargetActivity.observe(this, requestTargetActivityObserver)
        viewModel.requestMigratedLineNumber.observe(this, showMigratedLineNumberObserver)
        viewModel.requestTailorMadeConsent.observe(this, showTailorMadeConsentActivity)

        // The intent is checked for null before its extras are read.
        val intent = intent
        if (intent != null) {
            campaignProperties = extractCampaignPropertiesFromIntent(intent)
            deepLinkTarget = extractDeepLinkTargetFromIntent(intent)
        }

        // This has to follow the viewModel assignment, because it checks the view model's type.
        observeParentalControlStatus()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewResumed()
        viewModel.resetNavigationHandler()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewPaused()
    }

    override fun onDestroy() {
        viewModel.requestLogin.removeObservers(this)
        viewModel.requestAccountSelection.removeObservers(this)
        viewModel.requestEnvironmentSelection.removeObservers(this)
        viewModel.requestDeviceRemoval.removeObservers(this)
        viewModel.deviceRegistrationError.removeObservers(this)
        viewModel.requestForceUpdate.removeObservers(this)
        viewModel.requestRecommendedUpdate.removeObservers(this)
        viewModel.requestTimeDeviationErrorScreen.removeObservers(this)
        viewModel.fullScreenError.removeObservers(this)
        viewModel.dialogError.removeObservers(this)
        viewModel.unlockParentalBlock.removeObservers(this)
        // This uses the same type check as observeParentalControlStatus. For an EpgViewModel or
        // MyRecordingsViewModel the call removes nothing, because no observer was attached for
        // them.
        if (viewModel is ParentalBlockUnlocker) {
            (viewModel as ParentalBlockUnlocker).parentalBlockSuccessfullyUnlocked.removeObservers(this)
        }
        super.onDestroy()
    }

    /**
     * Both values are recomputed from the new intent. A new intent without the campaign extras
     * resets both of them to null.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        campaignProperties = extractCampaignPropertiesFromIntent(intent)
        deepLinkTarget = extractDeepLinkTargetFromIntent(intent)
    }

    /**
     * The string the view model emits is passed to LoginActivity.getIntent.
     */
    private val requestLoginObserver = Observer<String> {
        startActivity(LoginActivity.getIntent(this@BaseViewModelActivity, it))
    }

    private val requestAccountSelectionObserver = Observer<Any?> {
        startActivity(LineNumberSelectionActivity.getDefaultLineNumberSelectionIntent(this))
    }

    private val requestEnvironmentSelectionObserver = Observer<Any?> {
        // The intent this activity was started with is passed on to the environment selection
        // screen.
        startActivity(EnvironmentSelectionActivity.getIntentDeepLink(this, intent))
    }

    private val requestDeviceRemovalObserver = Observer<Any?> {
        startActivity(Intent(this, DeviceRemovalActivity::class.java))
    }

    /**
     * The error type is passed on so the registration error screen can show the matching error.
     */
    private val deviceRegistrationErrorObserver = Observer<ErrorType> {
        startActivity(DeviceRegistrationErrorActivity.getIntent(this, it))
    }

    private val showMigratedLineNumberObserver = Observer<Any?> {
        startActivity(Intent(this, LineNumberMigrationActivity::class.java))
    }

    private val showTailorMadeConsentActivity = Observer<Any?> {
        startActivity(Intent(this, TailorMadeConsentActivity::class.java))
    }

    private val showForceUpdateObserver = Observer<Any?> {
        startActivity(UpdateActivity.getForceUpdateIntent(this))
    }

    private val showRecommendedUpdateObserver = Observer<Any?> {
        startActivity(UpdateActivity.getRecommendedUpdateIntent(this))
    }

    private val requestTimeDeviationErrorScreenObserver = Observer<Any?> {
        startActivity(TimeDeviationErrorActivity.getIntent(this))
    }

    open fun onParentalControlUnlocked() {}

    private val fullScreenErrorObserver = Observer<ErrorType> {
        showFullScreenError(it)
    }

    private val hideFullScreenErrorObserver = Observer<ErrorType> {
        hideFullScreenError(it)
    }

    private val dialogErrorObserver = Observer<ErrorType> {
        showDialogError(it)
    }

    private val parentalBlockUnlockObserver = Observer<Event<Any?>> {
        // The event carries no content (EventObserver would skip it), so it is consumed here; a
        // redelivered, already handled event opens nothing.
        if (!it.hasBeenHandled) {
            it.getContentIfNotHandled()
            showParentalUnlockDialog()
        }
    }

    /**
     * Forwards the unlock outcome, where true means the PIN was accepted. The value is expected to
     * be non-null.
     */
    private val parentalBlockSuccessfullyUnlockedObserver = Observer<Boolean?> {
        updateParentalControlDialog(it!!)
    }

    /**
     * The view is hidden only when the event's type matches the error it last showed, so hiding an
     * older error leaves a newer one visible. Example: the view shows NETWORK_ERROR and a hide
     * event for GENERIC arrives, so the view stays visible.
     */
    private fun hideFullScreenError(errorType: ErrorType) {
        if (informationView != null && errorType == informationView!!.lastErrorType) {
            informationView?.setVisibility(View.GONE)
        }
    }

    /**
     * Shows the full screen error for a particular error type.
     *
     * @param errorType the errorType
     */
    open fun showFullScreenError(errorType: ErrorType?): Unit? {
        // Returns null for a null errorType and Unit otherwise. Types that handleSpecialErrorType
        // consumes are neither shown here nor tracked.
        return errorType?.let {
            if (handleSpecialErrorType(it).not()) {
                informationView?.let { view ->
                    showErrorView(view, it)
                    trackScreenWithError(it)
                }
            }
        }
    }

    /**
     * Shows the error with the proper title, message and icon based on the error type.
     *
     * @param informationView the fullscreen information view.
     * @param errorType       the error type.
     */
    protected fun showErrorView(informationView: FullScreenInformationView, errorType: ErrorType) {
        informationView.setInformationByErrorType(errorType)
        // The listener is set on every show so the button callbacks below reach this activity.
        informationView.setButtonListener(this)
        informationView.setVisibility(View.VISIBLE)
    }

    /**
     * The action depends on the error the view last showed. Account configuration and invalid
     * login errors log out through the application, generic, network and not-allowed errors only
     * hide the view, and every other type does nothing.
     */
    override fun onPrimaryActionButtonClicked() {
        when (informationView?.lastErrorType) {
            ErrorType.ACCOUNT_CONFIGURATION, ErrorType.LOGIN_INVALID -> BaseApplication.getInstance().requestLogout()
            ErrorType.GENERIC, ErrorType.NETWORK_ERROR, ErrorType.ACTION_NOT_ALLOWED -> hideFullscreenError()
            else -> {}
        }
    }

    override fun onSecondaryActionButtonClicked() {
        // Only for network errors. The request goes through the view model and comes back through
        // requestTargetActivityObserver, which opens the downloads screen.
        if (informationView?.lastErrorType == ErrorType.NETWORK_ERROR) {
            viewModel.requestStartActivity(NavigationRequest(NavigationTarget.MY_VIDEOS_DOWNLOADS_TAB))
        }
    }

    override fun onLinkActionButtonClicked() {}

    override fun onHelpActionButtonClicked() {}

    protected fun hideFullscreenError() {
        informationView?.let {
            it.setVisibility(View.GONE)
        }
    }

    /**
     * Shows dialog that displays an error depending on the error type.
     *
     * @param errorType the error type.
     */
    open fun showDialogError(errorType: ErrorType, onDismissListener: DialogInterface.OnDismissListener? = null) {
        // Special types are handled by handleSpecialErrorType instead. For those, the dialog is
        // never built and the onDismissListener passed in is never called.
        if (handleSpecialErrorType(errorType).not()) {
            ErrorDialogBuilder(this@BaseViewModelActivity).setErrorType(errorType)
                .setOnDismissListener(onDismissListener)
                .show()
        }
    }

    /**
     * Gives error types that need special treatment a chance to be handled here.
     *
     * @param errorType the error type.
     * @return true if the error type was handled
     */
    protected open fun handleSpecialErrorType(errorType: ErrorType): Boolean {
        when (errorType) {
            // The no-TV-customer screen is tracked, then false is returned so the error is still
            // shown as a view or dialog.
            ErrorType.LOGIN_INVALID -> {
                AdobeTrackingHelper.track(
                    TrackingData.startScreenWithDefaults(TrackState.NO_TV_CUSTOMER_SCREEN)
                        .setPreviousScreen(AdobeTrackingHelper.getCurrentScreen()).build()
                )
                return false
            }

            // These types open the location permission screen instead of the error view or
            // dialog. Returning true makes both callers skip their own display.
            ErrorType.REQUEST_LOCATION, ErrorType.LOCATION_MISSING, ErrorType.LOCATION_NOT_GRANTED,
            ErrorType.LOCATION_VIOLATION, ErrorType.LOCATION_FRAUD -> {
                showGeoLocationRationale(errorType)
                return true
            }

            // The block is reported in a dialog that cannot be cancelled. Returning true stops the
            // caller from showing its own error as well.
            ErrorType.PARENTAL_CONTROL_BLOCK -> {
                showParentalBlockError(errorType)
                return true
            }

            else -> return false
        }
    }

    private fun showParentalBlockError(errorType: ErrorType) {
        ErrorDialogBuilder(this)
            .setErrorType(errorType)
            .setCancelable(false)
            .show()
    }

    /**
     * The outcome comes back through geoLocationPermissionActivityRegistration.
     */
    private fun showGeoLocationRationale(errorType: ErrorType) {
        geoLocationPermissionActivityRegistration.launch(
            GeoLocationPermissionActivity.getIntent(
                this,
                errorType
            )
        )
    }

    /**
     * Acts only on API 33 and newer; on older versions nothing happens and the preference is not
     * written. When the system asks for a rationale, the rationale dialog comes first and the
     * request is launched from its callback. The preference is written even when permission was
     * already granted.
     */
    fun askNotificationPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                    NotificationPermissionRationaleDialog().showDialog(this) {
                        notificationPermissionRequestLauncher.launch(POST_NOTIFICATIONS)
                    }
                } else {
                    notificationPermissionRequestLauncher.launch(POST_NOTIFICATIONS)
                }
            }
            PreferencesHelper.setAskedNotificationPermissionBefore(this, true)
        }
    }

    open fun handleNotificationPermissionDenied() {}

    /**
     * Location counts as granted only when the screen returns RESULT_OK and the permission is
     * actually held. For example, RESULT_OK without the permission gives false. The pending
     * callback is cleared after it is notified, so it receives one result at most.
     */
    val geoLocationPermissionActivityRegistration: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val permissionResult = result.resultCode == RESULT_OK && PermissionUtils.hasLocationPermission(this)
        onRequestLocationPermissionResult(permissionResult)
        permissionResponseCallback?.onPermissionGranted(permissionResult)
        permissionResponseCallback = null
    }

    private fun vibrateForTryAgain() {
        // The vibration length comes from an integer resource, converted to milliseconds as a
        // long.
        val duration = resources.getInteger(R.integer.parental_control_vibration_duration).toLong()
        // VibrationEffect needs API 26; older versions use the duration-only call. With no
        // vibrator, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(duration)
        }
    }

    private fun observeParentalControlStatus() {
        // Unlock results are observed only when the view model implements ParentalBlockUnlocker
        // and is neither an EpgViewModel nor a MyRecordingsViewModel. For those two types this
        // base class never reacts to unlock results.
        if (viewModel is ParentalBlockUnlocker
            && viewModel is EpgViewModel == false
            && viewModel is MyRecordingsViewModel == false
        ) {
            (viewModel as ParentalBlockUnlocker).parentalBlockSuccessfullyUnlocked.observe(
                this,
                parentalBlockSuccessfullyUnlockedObserver
            )
        }
    }

    /**
     * Handles the result of a PIN check. On success it tracks the result, closes the dialog and
     * calls onParentalControlUnlocked. On failure it tracks the result and reopens the dialog with
     * the retry message and a vibration.
     */
    private fun updateParentalControlDialog(isUnlocked: Boolean) {
        // Without an open dialog from this activity, the result is ignored.
        if (parentalUnlockDialog == null) {
            return
        }
        if (isUnlocked) {
            AdobeTrackingHelper.track(
                TrackingData.startActionWithDefaults(TrackAction.ParentalControlDialogConfirm())
                    .setScreenName(ScreenName.PARENTAL_CONTROL_DIALOG)
                    .setScreenCategoryLayer2(ScreenCategory.PARENTAL_CONTROL_UNLOCK_SUCCESS).build()
            )
            closeParentalUnlockDialog()
            onParentalControlUnlocked()
        } else {
            AdobeTrackingHelper.track(
                TrackingData.startActionWithDefaults(TrackAction.ParentalControlDialogConfirm())
                    .setScreenName(ScreenName.PARENTAL_CONTROL_DIALOG)
                    .setScreenCategoryLayer2(ScreenCategory.PARENTAL_CONTROL_UNLOCK_FAILED).build()
            )
            showTryAgainParentalUnlockDialog()
        }
    }

    /**
     * Called from the unlockParentalBlock event and open to subclasses. It tracks the dialog
     * screen and then opens the dialog with the PIN prompt.
     */
    fun showParentalUnlockDialog() {
        AdobeTrackingHelper.track(
            TrackingData.startScreenWithDefaults(TrackState.PARENTAL_CONTROL_DIALOG)
                .setPreviousScreen(AdobeTrackingHelper.getCurrentScreen()).build()
        )
        showParentalUnlockDialog(R.string.parental_control_dialog_pin_message)
    }

    /**
     * The dialog is closed first because the overload below returns early while a dialog is
     * showing. Without this step the retry message would never appear.
     */
    private fun showTryAgainParentalUnlockDialog() {
        closeParentalUnlockDialog()
        showParentalUnlockDialog(R.string.parental_control_dialog_retry)
        vibrateForTryAgain()
    }

    private fun showParentalUnlockDialog(@StringRes messageId: Int) {
        // This guard keeps a second dialog from stacking on top of one that is already showing.
        if (parentalUnlockDialog != null && parentalUnlockDialog!!.isShowing) {
            return
        }
        parentalUnlockDialog = ParentalUnlockDialog()
        parentalUnlockDialog!!.show(this, this, messageId)
    }

    /**
     * The PIN is forwarded only when the view model can unlock. The result returns through
     * parentalBlockSuccessfullyUnlocked to updateParentalControlDialog.
     */
    override fun onConfirmParentalControlUnlock(pin: String) {
        if (viewModel is ParentalBlockUnlocker) {
            (viewModel as ParentalBlockUnlocker).unlockParentalBlock(pin)
        }
    }

    override fun onParentalControlCanceled() {}

    override fun onMoreInfoClicked() {
        startActivity(Intent(this, ParentalControlHelpActivity::class.java))
    }

    /**
     * The reference is cleared even when nothing was open, so later unlock results are ignored
     * until a new dialog is opened.
     */
    private fun closeParentalUnlockDialog() {
        if (parentalUnlockDialog != null) {
            parentalUnlockDialog!!.dismiss()
        }
        parentalUnlockDialog = null
    }

    /**
     * The builder is tagged only when this screen has a section, campaign properties exist, and
     * they hold an id for that section. Clearing deepLinkTarget afterwards lets canTrackScreen
     * return true for later screens.
     */
    protected fun addCampaignId(builder: TrackingData.Builder) {
        if (pushNotificationTarget != null && campaignProperties != null) {
            val campaignId = campaignProperties!!.getCampaignIdForSection(pushNotificationTarget!!)
            if (campaignId != null) {
                builder.setCampaignId(campaignId)
                deepLinkTarget = null
            }
        }
    }

    /**
     * Example: with deepLinkTarget HOME, a screen whose target is EPG returns false. A screen
     * whose target is HOME returns true, and with no deep-link target every screen returns true.
     */
    protected open fun canTrackScreen(): Boolean {
        return deepLinkTarget == null || deepLinkTarget == pushNotificationTarget
    }

    /**
     * A campaign needs both an id and a target that maps to a campaign type. A missing or unmapped
     * target gives null even when an id is present. The keys used here are the same strings as the
     * companion constants.
     */
    protected fun extractCampaignPropertiesFromIntent(intent: Intent): CampaignProperties? {
        var campaignProperties: CampaignProperties? = null
        val campaignId = intent.getStringExtra("extra_campaign_id")
        if (campaignId != null) {
            val target = intent.getSerializableExtra("extra_campaign_target")
            campaignProperties = when (target) {
                PushNotificationTarget.HOME -> CampaignProperties.HomeCampaign(campaignId)
                PushNotificationTarget.CATEGORY -> CampaignProperties.CategoryCampaign(campaignId)
                PushNotificationTarget.LIVE_TV -> CampaignProperties.LiveTVCampaign(campaignId)
                PushNotificationTarget.EPG -> CampaignProperties.EPGCampaign(campaignId)
                PushNotificationTarget.VOD_CATALOG -> CampaignProperties.VodCatalogCampaign(campaignId)
                PushNotificationTarget.RECORDINGS -> CampaignProperties.RecordingsCampaign(campaignId)
                PushNotificationTarget.MY_VIDEOS -> CampaignProperties.MyVideosCampaign(campaignId)
                PushNotificationTarget.PLAYER -> CampaignProperties.PlayerCampaign(campaignId)
                else -> null
            }
        }
        return campaignProperties
    }

    private fun extractDeepLinkTargetFromIntent(intent: Intent): PushNotificationTarget? {
        // When the extra is present it is cast to PushNotificationTarget; a missing extra gives
        // null.
        val target = intent.getSerializableExtra("extra_campaign_target")
        return target?.let { it as PushNotificationTarget }
    }

    /**
     * Gets the CampaignProperties.
     *
     * @return the campaignProperties
     */
    protected fun getCampaignProperties(): CampaignProperties? {
        return campaignProperties
    }

    /**
     * Sets the CampaignProperties.
     *
     * @param campaignProperties the campaignProperties to set
     */
    protected fun setCampaignProperties(campaignProperties: CampaignProperties?) {
        this.campaignProperties = campaignProperties
    }

    /**
     * EventObserver passes each navigation request on once. Only the downloads tab target is acted
     * on, and any other target is ignored.
     */
    private val requestTargetActivityObserver: EventObserver<NavigationRequest> =
        EventObserver<NavigationRequest> {
            when (it.navigationTarget) {
                NavigationTarget.MY_VIDEOS_DOWNLOADS_TAB -> {
                    startActivity(getIntentForMyDownloads())
                }
                else -> {}
            }
        }

    /**
     * Intent extra keys for the campaign id and target. The extractors above read these same key
     * values.
     */
    companion object {
        const val EXTRA_CAMPAIGN_ID = "extra_campaign_id"
        const val EXTRA_CAMPAIGN_TARGET = "extra_campaign_target"
    }
}
