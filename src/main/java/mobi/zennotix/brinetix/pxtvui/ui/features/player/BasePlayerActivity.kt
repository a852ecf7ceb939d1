/*
 * Runs a video player screen. It ties a view model's LiveData events to a native player adapter,
 * the playback controls, an error overlay and an audio/subtitle picker. Subclasses must build
 * nativePlayer through configurePlayer and set the abstract views before onPostCreate, which reads
 * them to register observers. After the first resume, each later onResume reconfigures the player
 * and may resume it. Track lists from the player are copied into audioOptions and subtitleOptions,
 * and their selection flags are set from the last user choice or the device language. The picker
 * dialog holds these same lists, so flag changes appear in it in place. The fullscreen button and
 * orientation changes move rootView between the default and fullscreen layouts.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import com.branovex.analytics.AnalyticsMetaData
import com.branovex.android.player.PlayerView
import com.branovex.sdk.youbora.YouboraPlugin
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale
import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType
import mobi.zennotix.brinetix.pxtvui.enums.SubtitleLanguage
import mobi.zennotix.brinetix.pxtvui.extensions.isTiramisuOrUp
import mobi.zennotix.brinetix.pxtvui.extensions.player.mockError
import mobi.zennotix.brinetix.pxtvui.extensions.views.applyConstraintsOf
import mobi.zennotix.brinetix.pxtvui.extensions.views.transitionTo
import mobi.zennotix.brinetix.pxtvui.models.CastDevice
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.LanguageEnum
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SelectableLanguageOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.common.views.BrinetixToast
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastActionProvider
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl
import mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles.AudioAndSubtitlesDialogFragmentPhone
import mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles.AudioAndSubtitlesDialogFragmentTablet
import mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles.AudioAndSubtitlesRecyclerViewAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles.SubtitlesActionProvider
import mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex.BranoVexPlayerAdapter
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlaybackControlsHelper
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlayerErrorView
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.getLocaleForSystemLanguage
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils
import mobi.zennotix.brinetix.pxtvui.utils.livedata.EventObserver
import mobi.zennotix.brinetix.pxtvui.utils.permissions.PermissionUtils
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions

/**
 * Subclasses supply the view state, layouts, views and view-state handling, with T as the view
 * model whose LiveData is observed here. The listener interfaces let the controls, the error
 * overlay, the subtitles menu button and the picker rows all call back into this class.
 */
abstract class BasePlayerActivity<T : BasePlayerViewModel> :
    BaseViewModelActivity<T>(),
    PlaybackControlsHelper.OnPlayerControlsInteractionListener,
    PlayerErrorView.OnErrorButtonClickListener,
    SubtitlesActionProvider.SubtitlesButtonClickListener,
    AudioAndSubtitlesRecyclerViewAdapter.AudioAndSubtitlesClickListener {
    /**
     * Read on each configuration change: PLAYING makes the layout follow orientation, and after a
     * rotation the state is replayed through handleNewViewState.
     */
    abstract var currentViewState: PlayerViewState?
    abstract var hasStartedWatching: Boolean
    /**
     * Passed to the cast action provider and mapped by getScreenCategoryOfPlayer to the third
     * tracking category layer.
     */
    abstract val playerDataType: PlayerDataType
    /**
     * Switched between defaultLayoutResourceId and fullscreenLayoutResourceId by the transition
     * methods.
     */
    abstract var rootView: ConstraintLayout
    abstract val defaultLayoutResourceId: Int
    abstract val fullscreenLayoutResourceId: Int
    /**
     * Gets constraints from metadataLayoutResourceId on every rotated or default transition, but
     * not when going fullscreen.
     */
    abstract var metaDataView: ConstraintLayout
    abstract val metadataLayoutResourceId: Int
    abstract var errorOverlay: PlayerErrorView
    abstract fun registerObservers()
    abstract fun handleNewViewState(newViewState: PlayerViewState)

    /**
     * Set from the "data_id" extra in loadContent. While it is null, the analytics metadata uses
     * "NO_CONTENT_ID".
     */
    protected var contentId: String? = null
    /**
     * Built on demand in configurePlayer and rebuilt whenever the view model requests an analytics
     * update.
     */
    protected var playerAnalyticsMetadata: AnalyticsMetaData? = null
    /**
     * Set only by the default and fullscreen transitions. It decides what back does and whether
     * focus regain hides the system UI.
     */
    private var isFullscreen = false
    /**
     * Stays false through the first onResume, so the initial resume does not reconfigure or resume
     * the player twice.
     */
    private var firstLoadCompleted = false

    /**
     * Assigned only in configurePlayer. onPostCreate, onPause and the player callbacks read it,
     * and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var nativePlayer: BasePlayerInterface
    lateinit var playerView: PlayerView
    lateinit var playbackControlsHelper: PlaybackControlsHelper

    /**
     * Created in create. In onDestroy its activity reference is cleared so the locker stops
     * pointing at the destroyed activity.
     */
    private var orientationLocker: OrientationLocker? = null
    /**
     * Set when the fullscreen button locks orientation, so the following configuration change
     * follows the new orientation even when not playing. onConfigurationChanged clears it once
     * used.
     */
    private var fullscreenIconPressed = false
    /**
     * Created on the first subtitles click and then reused for every later click.
     */
    private var bottomSheet: BottomSheetDialogFragment? = null

    /**
     * Kept from the inflated menu so the track-list and feature-flag observers can update its
     * visibility later. It is replaced whenever the menu is created again.
     */
    private var subtitlesActionProvider: SubtitlesActionProvider? = null
    /**
     * The last choices posted by the view model. Either being non-null stops the device-language
     * defaults from running.
     */
    private var lastSelectedAudio: AudioOption? = null
    private var lastClosedCaption: SubtitleOption? = null

    override val pushNotificationTarget = PushNotificationTarget.PLAYER
    /**
     * These lists are cleared and refilled in place by the track observers, never replaced,
     * because the picker dialog holds the same list instances.
     */
    private val audioOptions = mutableListOf<AudioOption>()
    private val subtitleOptions = mutableListOf<SubtitleOption>()

    /**
     * Hook that runs after every configuration change and every transition to the default view.
     */
    open fun drawMetadata() {
        /* To be implemented by extending classes */
    }

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)

        // Must exist before any fullscreen click or back press, because both reach it through a
        // safe call that does nothing while it is null.
        orientationLocker = OrientationLocker(this)

        // Reads the mocked error with the typed getSerializableExtra on Tiramisu and later, and
        // with the deprecated untyped call plus a safe cast before that. A value that is not an
        // ErrorType becomes null and nothing is mocked.
        if (intent.hasExtra("mocked_error_type")) {
            val errorType: ErrorType? = if (isTiramisuOrUp()) {
                intent.getSerializableExtra(
                    "mocked_error_type",
                    ErrorType::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("mocked_error_type") as? ErrorType
            }
            errorType?.let { viewModel.mockError(it, 1000L) }
        }
    }

    override val defaultPhoneOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Observers are registered before super. nativePlayer and errorOverlay must already be set
     * here, so configurePlayer and the view setup have to run earlier.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        viewModel.playerVolumeState.observe(this, playerVolumeStateObserver)
        viewModel.playerOverlayErrorEvent.observe(this, playerOverlayErrorObserver)
        viewModel.hidePlayerOverlayErrorEvent.observe(this, hidePlayerOverlayErrorObserver)
        viewModel.lastSelectedAudioDescription.observe(this, lastAudioDescriptionObserver)
        viewModel.lastSelectedClosedCaption.observe(this, lastClosedCaptionObserver)
        viewModel.toastErrorEvent.observe(this, toastErrorObserver)
        viewModel.requestYouboraUpdate.observe(this, requestYouboraUpdateObserver)
        viewModel.isMultiAudioSubtitleFeatureFlagEnabled().observe(this, isMultiAudioSubtitleFeatureFlagEnabledObserver)
        // Observes the shared cast state; see connectedCastdeviceObserver for what a disconnect
        // does.
        CastStateProviderImpl.getInstance().connectedDevice().observe(this, connectedCastdeviceObserver)
        nativePlayer.audioOptionsLiveData.observe(this, audioOptionsObserver)
        nativePlayer.subtitleOptionsLiveData.observe(this, subtitleOptionsObserver)
        errorOverlay.onErrorButtonClickListener = this

        super.onPostCreate(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Example: the fullscreen button is pressed in portrait, lockLandscape rotates the screen,
        // and this change arrives with the flag set, clears it and goes fullscreen. When not
        // playing and no button press is pending, only the layout is redone, whatever the
        // orientation.
        if (fullscreenIconPressed || currentViewState == PlayerViewState.PLAYING) {
            fullscreenIconPressed = false
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) transitionToFullscreenView() else transitionToDefaultView()
        } else {
            transitionToRotatedView()
        }
        drawMetadata()
    }

    override fun onBackPressed() {
        // The first back press while fullscreen removes the landscape lock and leaves fullscreen.
        // Only a back press outside fullscreen tells the view model and finishes.
        if (isFullscreen) {
            orientationLocker?.removeLandscapeLock()
            transitionToDefaultView()
        } else {
            viewModel.onPlayerExit()
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_player, menu)
        menu?.let { menuCode ->
            if (menuCode.size() > 0) {
                // Looks at every menu item's action provider. Cast providers get the player type.
                // The subtitles provider is wired to this activity and stored.
                for (i in 0 until menuCode.size()) {
                    val menuActionProvider = MenuItemCompat.getActionProvider(menuCode.getItem(i))
                    if (menuActionProvider is CastActionProvider) {
                        menuActionProvider.setPlayerDataType(playerDataType)
                    } else if (menuActionProvider is SubtitlesActionProvider) {
                        subtitlesActionProvider?.let { oldActionProvider ->
                            menuActionProvider.visible = oldActionProvider.visible
                        }

                        menuActionProvider.clickListener = this
                        // The visibility is recomputed from the current track lists and the
                        // feature flag, so it replaces any value copied from the previous
                        // provider.
                        menuActionProvider.visible = shouldShowSubtitlesActionProvider()
                        subtitlesActionProvider = menuActionProvider
                    }
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    protected fun setUpToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            viewModel.onPlayerExit()
            // The qualified super call runs the superclass's onSupportNavigateUp, skipping any
            // override in this class or its subclasses.
            super@BasePlayerActivity.onSupportNavigateUp()
        }
    }

    override fun onStart() {
        super.onStart()
        // The player view's lifecycle delegate is driven by hand from the activity callbacks:
        // start here, resume in onResume, release in onDestroy.
        playerView.lifecycleDelegate.start(this)
    }

    override fun onResume() {
        super.onResume()
        playerView.lifecycleDelegate.resume()

        // Runs only on returns after the first resume. It re-checks parental control, hands the
        // player to the view model again and resumes playback only when the view model's resume
        // flag is exactly true.
        if (firstLoadCompleted) {
            viewModel.checkParentalControlActive()
            viewModel.configurePlayer(nativePlayer)
            if (viewModel.resumePlayerOnResumeState.value == true) {
                nativePlayer.resume()
            }
        }
        firstLoadCompleted = true

        // The screen is tracked on every resume for which canTrackScreen allows it.
        if (canTrackScreen()) trackScreen()
    }

    override fun onPause() {
        super.onPause()
        // Playback always pauses when the activity pauses; onResume decides whether it starts
        // again.
        nativePlayer.pause()
    }

    override fun onDestroy() {
        // The controls helper may never have been set up, so its listener is cleared only when it
        // is initialized.
        if (this::playbackControlsHelper.isInitialized) playbackControlsHelper.onPlayerControlsInteractionListener = null
        playerView.lifecycleDelegate.releasePlayer(false)
        viewModel.playerVolumeState.removeObservers(this)
        viewModel.playerOverlayErrorEvent.removeObservers(this)
        viewModel.toastErrorEvent.removeObservers(this)
        viewModel.requestYouboraUpdate.removeObservers(this)
        orientationLocker?.activity = null
        super.onDestroy()
    }

    /**
     * Picks the first audio option whose language resource equals that of the last chosen audio,
     * marks only it as selected and switches the player to it. With no stored choice, or no match,
     * the flags stay as they were. Example: last choice English, options German and English, so
     * English is selected.
     */
    private fun applyLastSelectedAudioTrackLogic() {
        val languageAudioResource = lastSelectedAudio?.language?.languageResource
        var audioTrackToSelect: AudioOption? = null

        for (audioTrackOption in audioOptions) {
            val audioTrackLanguageResource = audioTrackOption.language.languageResource
            if (languageAudioResource != null && audioTrackLanguageResource == languageAudioResource) {
                audioTrackToSelect = audioTrackOption
                break
            }
        }

        audioTrackToSelect?.let {
            selectTrack(audioOptions, it.trackIdentifier)
            nativePlayer.selectAudioTrack(audioTrackToSelect.trackIdentifier)
        }
    }

    /**
     * Same matching as for audio, applied to subtitles. When nothing matches and no option is
     * marked yet, id 111 is selected, which is the id the subtitle observer gives the appended
     * no-subtitles option.
     */
    private fun applyLastSelectedSubtitleLogic() {
        val subtitlesLanguageResource = lastClosedCaption?.language?.languageResource
        var subtitleTrackToSelect: SubtitleOption? = null

        for (subtitleTrackOption in subtitleOptions) {
            val subtitleTrackLanguageResource = subtitleTrackOption.language.languageResource
            if (subtitlesLanguageResource != null && subtitleTrackLanguageResource == subtitlesLanguageResource) {
                subtitleTrackToSelect = subtitleTrackOption
                break
            }
        }

        subtitleTrackToSelect?.let {
            for (subtitleTrackOption in subtitleOptions) {
                subtitleTrackOption.isSelected = false
            }

            subtitleTrackToSelect.isSelected = true
            nativePlayer.selectSubtitlesTrack(subtitleTrackToSelect.trackIdentifier)
        } ?: run {
            val isCurrentsubSelected = subtitleOptions.any { it.isSelected }
            if (!isCurrentsubSelected) {
                selectTrack(subtitleOptions, 111)
            }
        }
    }

    /**
     * Runs only when the user has stored neither an audio nor a caption choice. It selects the
     * first audio option whose language codes include the device language from
     * getLocaleForSystemLanguage. The audio observer calls it before
     * applyLastSelectedAudioTrackLogic, so a stored choice would be applied afterwards.
     */
    private fun determineAndSetAudioLanguagePreference() {
        if (lastClosedCaption == null && lastSelectedAudio == null) {
            val currentDeviceLocale = Locale.getDefault()
            val currentLanguageCode = currentDeviceLocale.getLocaleForSystemLanguage()
                .language

            var audioTrackToSelect: AudioOption? = null

            outer@ for (audioTrackOption in audioOptions) {
                for (langCode in audioTrackOption.language.languageCode) {
                    if (langCode == currentLanguageCode) {
                        audioTrackToSelect = audioTrackOption
                        break@outer
                    }
                }
            }

            audioTrackToSelect?.let {
                for (audioTrackOption in audioOptions) {
                    audioTrackOption.isSelected = false
                }
                audioTrackToSelect.isSelected = true
                nativePlayer.selectAudioTrack(audioTrackToSelect.trackIdentifier)
            }
        }
    }

    /**
     * Also runs only without stored choices. It selects the device-language subtitle only when no
     * audio option matches the device language. Example: device "nl", audio options ["en"] and
     * subtitle options ["nl", none], so the Dutch subtitle is chosen; with a Dutch audio option
     * the subtitles are left alone. audioOptions is read as the audio observer last filled it.
     */
    private fun determineAndSetSubtitlesLanguagePreference() {
        if (lastClosedCaption == null && lastSelectedAudio == null) {
            val currentDeviceLocale = Locale.getDefault()
            val currentLanguageCode = currentDeviceLocale.getLocaleForSystemLanguage()
                .language

            var audioTrackToSelect: AudioOption? = null
            outer@ for (audioTrackOption in audioOptions) {
                for (langCode in audioTrackOption.language.languageCode) {
                    if (langCode == currentLanguageCode) {
                        audioTrackToSelect = audioTrackOption
                        break@outer
                    }
                }
            }

            var subtitleTrackToSelect: SubtitleOption? = null
            outer@ for (subtitleTrackOption in subtitleOptions) {
                for (langCode in subtitleTrackOption.language.languageCode) {
                    if (langCode == currentLanguageCode) {
                        subtitleTrackToSelect = subtitleTrackOption
                        break@outer
                    }
                }
            }
            if (audioTrackToSelect == null && subtitleTrackToSelect != null) {
                for (subtitleTrackOption in subtitleOptions) {
                    subtitleTrackOption.isSelected = false
                }
                subtitleTrackToSelect.isSelected = true
                nativePlayer.selectSubtitlesTrack(subtitleTrackToSelect.trackIdentifier)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1234 combined with RESULT_OK is treated as the cast player being
        // closed.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            viewModel.onCastPlayerClosed()
        }
    }

    /**
     * Subclasses extend this to find their own views; playerView must be found before
     * configurePlayer reads it.
     */
    open fun initViews() {
        playerView = findViewById(R.id.player_view)
    }

    /**
     * Builds the analytics metadata if it is missing, then creates the adapter from the account
     * id, the cached volume state, the player controller and that metadata. The !! operators throw
     * NullPointerException if any of them is null. The new player is then handed to the view
     * model.
     */
    fun configurePlayer() {
        if (playerAnalyticsMetadata == null) {
            updateYouboraMetaData()
        }
        val playerController = playerView.playerController
        val accountId = PreferencesHelper.getAccountId(this)
        val volumeState = PreferencesHelper.getCachedVolumeState(this)
        val analyticsMetaData = playerAnalyticsMetadata!!
        nativePlayer = BranoVexPlayerAdapter(
            accountId!!,
            volumeState!!,
            playerController!!,
            analyticsMetaData
        )
        viewModel.configurePlayer(nativePlayer)
    }

    /**
     * Passes the cast flag, the content id or its fallback, and the default analytics options to
     * the plugin; callers that do not pass the flag get false.
     */
    fun updateYouboraMetaData(requestedViaCasting: Boolean = false) {
        playerAnalyticsMetadata = YouboraPlugin.createMetadata(
            requestedViaCasting,
            contentId ?: "NO_CONTENT_ID",
            YouboraOptions.fetchDefaultOptions(this)
        )
    }

    fun loadContent() {
        // Without a "data_id" extra no content loads and a generic error dialog appears. That
        // dialog pauses nativePlayer, so it must already be assigned.
        intent.getStringExtra("data_id")?.let {
            contentId = it
            viewModel.loadContent(it)
        } ?: showDialogError(ErrorType.GENERIC)
    }

    override fun onReturnedFromSettings(result: ActivityResult?) {
        super.onReturnedFromSettings(result)
        // Returning from the settings screen is treated like pressing try again.
        nativePlayer.playerEventListener?.userPressedTryAgain()
    }

    override fun onRequestLocationPermissionResult(isGranted: Boolean) {
        super.onRequestLocationPermissionResult(isGranted)

        // A grant is passed to the player listener. A denial posts LOCATION_DENIED, which the
        // overlay observer shows with a button.
        if (isGranted) {
            nativePlayer.playerEventListener?.onGeoLocationPermissionResultSuccess()
        } else {
            viewModel.playerOverlayErrorEvent.postValue(ErrorType.LOCATION_DENIED)
        }
    }

    /**
     * Returns Unit when no locker exists, so both methods are safe to call at any time.
     */
    protected fun disableRotation() = orientationLocker?.disableRotation() ?: Unit

    protected fun enableRotation() = orientationLocker?.enableRotation() ?: Unit

    protected fun disableAlwaysOnDisplay() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected fun enableAlwaysOnDisplay() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The image is always set. Text and button label change only when their string resources
     * resolve, so old text can remain otherwise. The controls are hidden and the screen may turn
     * off while the overlay shows.
     */
    private fun showErrorOverlayOnPlayer(errorType: ErrorType, showButton: Boolean) {
        errorOverlay.setImageDrawable(errorType.imageRes)

        ResourceUtils.getStringFromRes(baseContext, errorType.descriptionStringRes)?.let {
            errorOverlay.setText(it)
        }
        ResourceUtils.getStringFromRes(baseContext, errorType.primaryButtonStringRes)?.let {
            errorOverlay.setButtonText(it)
        }

        errorOverlay.setButtonVisibility(showButton)
        errorOverlay.visibility = View.VISIBLE
        playbackControlsHelper.hideAllControls()
        disableAlwaysOnDisplay()
    }

    private fun showToastErrorOnPlayer(errorType: ErrorType?) {
        errorType?.let {
            // The toast is attached to the controls' root layout and marked to show on the player,
            // unlike the rootView toasts in toastErrorObserver.
            with(BrinetixToast.Builder(this, playbackControlsHelper.rootLayout)) {
                toastStyle = BrinetixToast.ToastStyle.SOLID
                this.errorType = it
                showOnPlayer = true
                show()
            }
        }
    }

    override fun handleSpecialErrorType(errorType: ErrorType): Boolean {
        // Returns true only when the overlay already holds LOCATION_DENIED and the incoming error
        // is LOCATION_MISSING; every other pair gives false.
        return viewModel.playerOverlayErrorEvent.value == ErrorType.LOCATION_DENIED &&
            errorType == ErrorType.LOCATION_MISSING
    }

    override fun onPrimaryActionButtonClicked() {
        super.onPrimaryActionButtonClicked()
        // After the base handling, the fullscreen error is hidden only when the info view's last
        // error is the web view update conflict.
        val currentError = findViewById<FullScreenInformationView>(R.id.info_view).lastErrorType
        if (currentError == ErrorType.PLAY_STORE_WEBVIEW_UPDATE_CONFLICT) {
            hideFullscreenError()
        }
    }

    override fun onParentalControlUnlocked() {
        nativePlayer.resume()
    }

    override fun onParentalControlCanceled() {
        // Cancelling the parental prompt stops playback completely and brings back the thumbnail,
        // instead of only pausing.
        nativePlayer.stop()
        playbackControlsHelper.showThumbnail()
    }

    override fun showDialogError(errorType: ErrorType, onDismissListener: DialogInterface.OnDismissListener?) {
        // Both error paths pause playback before the base class shows the error.
        nativePlayer.pause()
        super.showDialogError(errorType, onDismissListener)
    }

    override fun showFullScreenError(errorType: ErrorType?): Unit? {
        nativePlayer.pause()
        return super.showFullScreenError(errorType)
    }

    private fun trackAction(action: TrackAction) {
        // Every action is recorded under the program detail screen name and category, with the
        // third layer taken from the player type.
        AdobeTrackingHelper.track(
            TrackingData.startActionWithDefaults(action)
                .setScreenName(ScreenName.PROGRAM_DETAIL)
                .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL)
                .setScreenCategoryLayer3(getScreenCategoryOfPlayer(playerDataType))
                .build()
        )
    }

    protected open fun getScreenCategoryOfPlayer(playerType: PlayerDataType): ScreenCategory? {
        var category: ScreenCategory? = null
        // Example: RECORDING maps to RECORDING_PLAYER, and both VOD types map to VOD. Any type not
        // listed gives null.
        when (playerType) {
            PlayerDataType.CHANNEL ->
                category = ScreenCategory.LIVE_PLAYER
            PlayerDataType.RECORDING ->
                category = ScreenCategory.RECORDING_PLAYER
            PlayerDataType.VODEPISODE, PlayerDataType.VODMOVIE ->
                category = ScreenCategory.VOD
            else -> {}
        }
        return category
    }

    // region UI State management
    internal open fun transitionToRotatedView() {
        // Re-lays out to the default layout without touching the fullscreen flag, the toggle or
        // the controls, then replays the current view state so the subclass can reapply
        // visibility.
        rootView.transitionTo(defaultLayoutResourceId)
        metaDataView.applyConstraintsOf(metadataLayoutResourceId)
        currentViewState?.let { handleNewViewState(it) }
    }

    internal open fun transitionToDefaultView() {
        // The order is toggle icon, layout, controls shown then set to auto-hide, fullscreen views
        // hidden, and the flag cleared before the system UI returns and the metadata is laid out
        // and redrawn.
        playbackControlsHelper.updateFullscreenToggle(false)
        rootView.transitionTo(defaultLayoutResourceId)
        playbackControlsHelper.enableSeekbarHighlightEffect()
        playbackControlsHelper.showPlaybackControls(false)
        playbackControlsHelper.hideControlsAfterDelay()
        playbackControlsHelper.hideFullscreenViews(false)
        isFullscreen = false

        @Suppress("DEPRECATION")
        showSystemUI()
        metaDataView.applyConstraintsOf(metadataLayoutResourceId)
        drawMetadata()
    }

    internal open fun transitionToFullscreenView() {
        playbackControlsHelper.updateFullscreenToggle(true)
        rootView.transitionTo(fullscreenLayoutResourceId)
        // The support action bar moves to the fullscreen toolbar, so the options menu is built
        // again for that toolbar.
        setSupportActionBar(findViewById(R.id.toolbar_fullscreen))
        playbackControlsHelper.enableSeekbarHighlightEffect()
        playbackControlsHelper.showFullscreenViews(false)
        // While loading, only the loading indicator is shown; otherwise the controls appear and
        // then hide after a delay.
        if (playbackControlsHelper.isLoadingVisible()) {
            playbackControlsHelper.showLoadingIndicator()
        } else {
            playbackControlsHelper.showPlaybackControls(false)
            playbackControlsHelper.hideControlsAfterDelay()
        }
        isFullscreen = true

        @Suppress("DEPRECATION")
        hideSystemUI()
    }

    @Suppress("DEPRECATION")
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // When focus returns while fullscreen, the system UI is hidden again.
        if (hasFocus and isFullscreen) {
            hideSystemUI()
        }
    }
    // endregion

    // region Callbacks
    override fun onPlayClicked() {
        // hasStartedWatching is updated before tracking, so only the first play click in the
        // activity tracks StartWatching.
        val action = if (hasStartedWatching) {
            TrackAction.Play()
        } else {
            hasStartedWatching = true
            TrackAction.StartWatching()
        }
        trackAction(action)

        nativePlayer.playerEventListener?.userPressedPlay()
    }

    override fun onPauseClicked() {
        trackAction(TrackAction.Pause())
        nativePlayer.playerEventListener?.userPressedPause()
    }

    override fun onGotoLiveClicked() {
        trackAction(TrackAction.GoToLive())
        nativePlayer.playerEventListener?.userPressedGoToLive()
    }

    /**
     * The scrub is always forwarded to the player, but it is tracked only when an action is given.
     */
    override fun onUserScrubbed(requestedPosition: Int, action: TrackAction?) {
        action?.let {
            trackAction(action)
        }
        nativePlayer.playerEventListener?.userScrubbedTo(requestedPosition)
    }

    /**
     * The four disabled-button callbacks are passed straight to the player listener with no
     * tracking.
     */
    override fun onUserPressedDisabledPlayButton() {
        nativePlayer.playerEventListener?.userPressedDisabledPlayButton()
    }

    override fun onUserPressedDisabledPauseButton() {
        nativePlayer.playerEventListener?.userPressedDisabledPauseButton()
    }

    override fun onUserPressedDisabledFastForwardButton() {
        nativePlayer.playerEventListener?.userPressedDisabledFastForwardButton()
    }

    override fun onUserPressedDisabledRewindButton() {
        nativePlayer.playerEventListener?.userPressedDisabledRewindButton()
    }

    override fun onFullScreenClicked() {
        // Does nothing before the locker exists. Leaving fullscreen removes the lock and
        // transitions at once. Entering from portrait only locks landscape, and the resulting
        // configuration change, with fullscreenIconPressed set, performs the transition.
        orientationLocker?.let { orientationLock ->
            fullscreenIconPressed = true
            if (isFullscreen) {
                orientationLock.removeLandscapeLock()
                transitionToDefaultView()
            } else {
                if (!orientationLock.isCurrentOrientationPortrait()) {
                    // Already in landscape, so locking won't trigger a configuration change
                    fullscreenIconPressed = false
                    transitionToFullscreenView()
                }
                orientationLock.lockLandscape()
            }
        }
    }

    override fun onMuteClicked() {
        trackAction(TrackAction.Mute())
        // Mute and unmute both track TrackAction.Mute; only the volume state passed to the view
        // model differs.
        viewModel.onUserPressedMute(this, PlayerVolumeState.NOT_MUTED)
    }

    override fun onUnmuteClicked() {
        trackAction(TrackAction.Mute())
        viewModel.onUserPressedMute(this, PlayerVolumeState.MUTED)
    }

    override fun onErrorButtonClick() {
        // For LOCATION_DENIED it asks for permission again if that is still allowed, and otherwise
        // opens the settings. Every other error retries. The overlay is hidden in every case.
        if (viewModel.playerOverlayErrorEvent.value == ErrorType.LOCATION_DENIED) {
            if (PermissionUtils.canRequestLocationPermission(this)) {
                requestLocationPermission()
            } else {
                navigateToSettings()
            }
        } else {
            nativePlayer.playerEventListener?.userPressedTryAgain()
        }
        errorOverlay.visibility = View.GONE
    }

    // endregion

    // region Observers

    private val requestYouboraUpdateObserver = EventObserver<Boolean> {
        // Rebuilds this activity's metadata and then refreshes the options of the application-wide
        // monitor.
        updateYouboraMetaData()
        BaseApplication.getInstance().youboraMonitor.updateYouboraOptions()
    }

    private val connectedCastdeviceObserver = Observer<CastDevice?> { device ->
        if (device == null) {
            viewModel.configurePlayer(nativePlayer)
        }
    }

    private val playerVolumeStateObserver = EventObserver<PlayerVolumeState> { playerVolumeState ->
        playbackControlsHelper.configureMuteButtonState(playerVolumeState)
        if (playerVolumeState === PlayerVolumeState.MUTED) {
            nativePlayer.playerEventListener?.userPressedUnmute()
        } else {
            nativePlayer.playerEventListener?.userPressedMute()
        }
    }

    private val playerOverlayErrorObserver = Observer<ErrorType> { errorType ->
        when (errorType) {
            // These three errors get a button, which means retry or, for LOCATION_DENIED, a
            // permission request. Every other error shows the overlay without a button.
            ErrorType.LOCATION_DENIED,
            ErrorType.STREAM_GENERAL,
            ErrorType.NETWORK_ERROR -> {
                showErrorOverlayOnPlayer(errorType, true)
            }
            else -> {
                showErrorOverlayOnPlayer(errorType, false)
            }
        }
    }

    private val hidePlayerOverlayErrorObserver = EventObserver<ErrorType> { errorType ->
        if (errorType == ErrorType.NETWORK_ERROR) {
            errorOverlay.visibility = View.GONE
            enableAlwaysOnDisplay()
        }
    }

    private val audioOptionsObserver = Observer<List<AudioOption>> { audioTracks ->
        audioOptions.clear()
        audioOptions.addAll(audioTracks)
        determineAndSetAudioLanguagePreference()
        applyLastSelectedAudioTrackLogic()
        subtitlesActionProvider?.visible = shouldShowSubtitlesActionProvider()
    }

    private val subtitleOptionsObserver = Observer<List<SubtitleOption>> { subtitleTrack ->
        subtitleOptions.clear()
        subtitleOptions.addAll(subtitleTrack)
        // Every subtitle list gets a no-subtitles entry with id 111, so the list is never empty
        // and the entry counts toward the size check. Example: two real tracks give a size of 3.
        subtitleOptions.add(SubtitleOption("NO_SUBTITLES", SubtitleLanguage.NONE, false, 111))
        determineAndSetSubtitlesLanguagePreference()
        applyLastSelectedSubtitleLogic()
        subtitlesActionProvider?.visible = shouldShowSubtitlesActionProvider()
    }

    private val lastAudioDescriptionObserver = Observer<AudioOption?> { audioDescription ->
        lastSelectedAudio = audioDescription

        val languageEnum = audioDescription?.language
        val selectedAudioTrack = determineCurrentAudioTrack()
        selectTrackOrDefault(audioOptions, languageEnum, selectedAudioTrack?.trackIdentifier ?: -1)
    }

    private val lastClosedCaptionObserver = Observer<SubtitleOption?> { closedCaption ->
        lastClosedCaption = closedCaption

        val subtitleLanguage = closedCaption?.language
        val selectedSubTitle = determineCurrentSubtitleTrack()
        selectTrackOrDefault(subtitleOptions, subtitleLanguage, selectedSubTitle?.trackIdentifier ?: 111)
    }

    private val toastErrorObserver = EventObserver<ErrorType> { errorType ->
        when (errorType) {
            ErrorType.PARENTAL_CONTROL_BLOCK -> {
                nativePlayer.pause()
                showParentalUnlockDialog()
            }
            ErrorType.FAILED_DELETION -> {
                trackAction(TrackAction.DeleteError())

                with(BrinetixToast.Builder(this, rootView)) {
                    this.errorType = errorType
                    show()
                }
            }
            ErrorType.FAILED_RECORDING,
            ErrorType.FAILED_RECORDING_SERIES -> {
                with(BrinetixToast.Builder(this, rootView)) {
                    this.errorType = errorType
                    show()
                }
            }
            else -> {
                showToastErrorOnPlayer(errorType)
            }
        }
    }

    private val isMultiAudioSubtitleFeatureFlagEnabledObserver = Observer<Boolean> {
        // A change in the feature flag can show or hide the subtitles button even when the tracks
        // have not changed.
        subtitlesActionProvider?.visible = shouldShowSubtitlesActionProvider()
    }
    // endregion

    // region AudioAndSubtitlesView helper functions
    override fun onSubtitlesButtonClicked() {
        // The tablet or phone variant is chosen once. It receives the live option lists and this
        // activity as its row listener, and the same instance is shown again on later clicks.
        if (bottomSheet == null) {
            bottomSheet = if (DeviceUtils.isTablet(applicationContext)) {
                AudioAndSubtitlesDialogFragmentTablet(audioOptions, subtitleOptions, this)
            } else {
                AudioAndSubtitlesDialogFragmentPhone(audioOptions, subtitleOptions, this)
            }
        }
        bottomSheet?.show(supportFragmentManager, bottomSheet?.tag)
    }

    override fun onItemClicked(item: SelectableLanguageOption) {
        // The view model is given the choice and the player switches at once; the option lists
        // themselves are not changed here.
        if (item is AudioOption) {
            viewModel.onUserSelectedAudioDescription(item)
            nativePlayer.selectAudioTrack(item.trackIdentifier)
        } else if (item is SubtitleOption) {
            viewModel.onUserSelectedClosedCaption(item)
            nativePlayer.selectSubtitlesTrack(item.trackIdentifier)
        }
    }

    private fun determineCurrentSubtitleTrack(): SubtitleOption? {
        return nativePlayer.currentSubtitleOption
    }

    private fun determineCurrentAudioTrack(): AudioOption? {
        return nativePlayer.currentAudioOption
    }

    /**
     * A null language selects by id. Otherwise every track whose language equals it is marked, so
     * several may end up selected, and if none matches, the id fallback applies. Example: French
     * is requested with no French tracks and default 111, so the no-subtitles entry is selected.
     */
    private fun selectTrackOrDefault(tracks: List<SelectableLanguageOption>, language: LanguageEnum?, defaultTrack: Int) {
        if (language == null) {
            selectTrack(tracks, defaultTrack)
            return
        }
        tracks.forEach { track ->
            track.isSelected = (track.language == language)
        }

        val isAnyTrackSelected = tracks.any { it.isSelected }
        if (!isAnyTrackSelected) {
            selectTrack(tracks, defaultTrack)
        }
    }

    /**
     * Marks exactly the tracks with this id and clears all others; an id that no track has leaves
     * every track unselected.
     */
    private fun selectTrack(tracks: List<SelectableLanguageOption>, id: Int) {
        tracks.forEach { track ->
            track.isSelected = (id == track.trackIdentifier)
        }
    }

    private fun shouldShowSubtitlesActionProvider(): Boolean {
        // Example: one audio option and subtitles [en, none] give a subtitle list of size 2, so
        // the button shows when the flag is true. One audio option and only the no-subtitles entry
        // give sizes 1 and 1, so it stays hidden.
        val showAudioSubtitlesProvider = (audioOptions.size > 1) or (subtitleOptions.size > 1)
        return showAudioSubtitlesProvider && BooleanUtils.isTrue(viewModel.isMultiAudioSubtitleFeatureFlagEnabled().value)
    }

    companion object
}
// endregion
