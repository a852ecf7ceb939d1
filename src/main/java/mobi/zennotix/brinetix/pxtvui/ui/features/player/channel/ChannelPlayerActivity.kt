/*
 * Runs the live channel player screen. It inflates the channel layouts, connects
 * ChannelMetadataHelper and PlaybackControlsHelper to the shared views, then observes
 * ChannelPlayerViewModel and turns each emitted value into view changes. Player view states pass
 * from playerViewStateObserver into handleNewViewState, which sorts them into warning, thumbnail,
 * loading, cast, playing and paused branches; each branch sets the overlays, rotation and
 * always-on display. User input from the seek bar, the record button, the recording options and
 * the interactive player comes back through the listener interfaces and goes to the view model.
 * Actions are tracked through AdobeTrackingHelper only while a channel is loaded.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ChromecastNotSupportedDialog
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ConfirmRemoveCurrentRecordingDialog
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastDeviceDisconnectActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.InteractivePlayerButtonClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewState
import mobi.zennotix.brinetix.pxtvui.ui.features.player.RecordingButtonClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.GenericRecordingOptionsDialogFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.RecordingOptionsBottomSheetClickListener
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlaybackControlsHelper
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlayerChromeCastView
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlayerErrorView
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import mobi.zennotix.brinetix.pxtvui.utils.livedata.EventObserver
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenMessageInfo
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * The four listener interfaces let the metadata helper, the playback controls, the recording
 * options sheet and the Chromecast dialog call straight back into this activity, which then passes
 * the work to the view model.
 */
class ChannelPlayerActivity :  BasePlayerActivity<ChannelPlayerViewModel>(),
        RecordingButtonClickListener,
        InteractivePlayerButtonClickListener,
        RecordingOptionsBottomSheetClickListener<Any?>,
        ChromecastNotSupportedDialog.DisconnectChromecastNotSupportedCallback {

    /* Observers */
    private val playerViewStateObserver = androidx.lifecycle.Observer<Event<PlayerViewState>> {
        // The error overlay is hidden on every emission, even one whose content was already
        // handled. getContentIfNotHandled then gives each state only once, so a re-delivered event
        // does not redraw the screen or track it twice.
        hideFullscreenError()
        it.getContentIfNotHandled().notNull { state ->
            handleNewViewState(state)
            // currentViewState already holds the new state at this point, because
            // handleNewViewState sets it last. Screens are therefore not tracked while casting or
            // ready to cast.
            if (currentViewState != PlayerViewState.CASTING && currentViewState != PlayerViewState.READY_TO_CAST) {
                trackScreen()
            }
        }
    }
    // Screen tracking waits for the channel, because canTrackScreen refuses while channelLiveData
    // is empty and sets shouldPostponeTracking; ChannelUpdateHandler then sends it once.
    private val channelObserver = androidx.lifecycle.Observer<Channel?> { it.notNull(ChannelUpdateHandler(this)) }
    /**
     * This observer, and the enabled-state and position observers below, pass each non-null value
     * to a handler built with this activity; null values are dropped.
     */
    private val playPauseEnabledObserver = androidx.lifecycle.Observer<Boolean> {
        it.notNull(PlayPauseEnabledHandler(this))
    }
    private val fastForwardEnabledObserver = androidx.lifecycle.Observer<Boolean> {
        it.notNull(FastForwardEnabledHandler(this))
    }
    private val goToLiveEnabledObserver = androidx.lifecycle.Observer<Boolean> {
        it.notNull(GoToLiveEnabledHandler(this))
    }
    private val rewindEnabledObserver = androidx.lifecycle.Observer<Boolean> {
        it.notNull(RewindEnabledHandler(this))
    }
    private val livePositionObserver = androidx.lifecycle.Observer<Int> {
        it.notNull(LivePositionHandler(this))
    }
    /**
     * The elapsed time goes straight to the controls helper. The video length only sets totalTime
     * and does not redraw anything itself.
     */
    private val elapsedTimeObserver = androidx.lifecycle.Observer<Int> {
        playbackControlsHelper.updateElapsedTime(it)
    }
    private val videoLengthObserver = androidx.lifecycle.Observer<Int> {
        playbackControlsHelper.totalTime = it
    }
    /**
     * The view model sends true when the unschedule succeeded and nothing more is needed. On
     * false, the user is asked to confirm, and their answer is passed back to
     * onUnscheduleCurrentRecordingConfirmed.
     */
    private val confirmUnscheduleCurrentRecordingObserver = EventObserver<Boolean> { success ->
        if (success) return@EventObserver
        ConfirmRemoveCurrentRecordingDialog().show(this) {
            viewModel.onUnscheduleCurrentRecordingConfirmed(it)
        }
    }
    private val recordingLoadingStateObserver = EventObserver { loading: Boolean ->
        metadataHelper.setRecordButtonLoadingState(loading)
    }
    private val recordingActionsObserver = androidx.lifecycle.Observer<List<RecordingOptions>> {
        it.notNull(RecordingActionsHandler(this))
    }
    private val connectedCastDeviceNameObserver = androidx.lifecycle.Observer<String> {
        // A null device name clears the overlay label to an empty string.
        chromeCastOverlay.castDeviceName = it ?: ""
    }
    private val showDisconnectChromecastPopupObserver = EventObserver<Boolean> {
        // Only a true event opens the dialog; its disconnect choice comes back through
        // onDisconnectChromecastNotSupportedSelected.
        if (it) ChromecastNotSupportedDialog().showForInteractiveVideo(this, this)
    }
    /**
     * The lateinit view fields are set in initViews. Anything that reads them, such as the
     * observers or handleNewViewState, must run after that.
     */
    override lateinit var rootView: ConstraintLayout
    override lateinit var errorOverlay: PlayerErrorView
    override lateinit var metaDataView: ConstraintLayout
    internal lateinit var metadataHelper: ChannelMetadataHelper
    internal lateinit var recordButton: ImageTextButton
    /**
     * Holds the last state passed to handleNewViewState, including states that fall into its no-op
     * branch.
     */
    override var currentViewState: PlayerViewState? = null
    private lateinit var toolbar: Toolbar
    private lateinit var chromeCastOverlay: PlayerChromeCastView
    internal var trackingEventSent = false
    override val viewModelClass: Class<ChannelPlayerViewModel> = ChannelPlayerViewModel::class.java
    override val playerDataType = PlayerDataType.CHANNEL
    override val defaultLayoutResourceId = R.layout.activity_player_channel
    override val fullscreenLayoutResourceId = R.layout.activity_player_channel_fullscreen
    override val metadataLayoutResourceId = R.layout.component_player_channel_meta
    /**
     * Read when entering PLAYING: a radio channel shows radioLogo as its thumbnail image instead
     * of hiding the thumbnail.
     */
    internal var isRadio: Boolean = false
    /**
     * The order matters. The layout must be set before findViewById can work, the views must exist
     * before observers that touch them are registered, and content is loaded last.
     */
    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        setContentView(defaultLayoutResourceId)
        initViews()
        configurePlayer()
        registerObservers()
        loadContent()
    }
    override fun initViews() {
        super.initViews()
        toolbar = findViewById(R.id.toolbar)
        metaDataView = findViewById(R.id.channel_meta_scrollview_content)
        rootView = findViewById(R.id.player_root_constraintlayout)
        // The record button is looked up inside rootView, not the whole window.
        recordButton = rootView.findViewById(R.id.channel_meta_btnrecord)
        // Recording stays disabled until the recording actions arrive (RecordingActionsHandler).
        recordButton.isEnabled = false

        metadataHelper = ChannelMetadataHelper(this, rootView)
        metadataHelper.setRecordButtonClickListener(this)
        metadataHelper.setInteractivePlayerButtonClickListener(this)

        // ChannelMetadataHelper must already exist here, because its thumbnail view and fullscreen
        // views are handed to the controls helper.
        val playbackControlsHelper = PlaybackControlsHelper(
                rootView,
                playerView,
                metadataHelper.thumbnailView)
        playbackControlsHelper.otherFullscreenViews = metadataHelper.fullScreenViews
        // Channels are live, so the controls include a go-to-live button. Both transitions below
        // show it again after the base class changes the layout.
        playbackControlsHelper.supportsGoToLive = true
        // The helper is built in a local first and then stored in the field the rest of the class
        // uses.
        this.playbackControlsHelper = playbackControlsHelper
        errorOverlay = findViewById(R.id.error_overlay)
        chromeCastOverlay = findViewById(R.id.chromecast_overlay)

        setUpToolbar(toolbar)

        // Registered after the field assignment so that the listener is set on the stored helper.
        this.playbackControlsHelper.onPlayerControlsInteractionListener = this

        chromeCastOverlay.onClickListener = this
    }
    override fun drawMetadata() {
        // Metadata is drawn only when a channel is loaded; otherwise the metadata view keeps its
        // current content.
        viewModel.channelLiveData.value.notNull {
            metadataHelper.setMeta(it)
        }
    }
    override fun transitionToDefaultView() {
        super.transitionToDefaultView()
        playbackControlsHelper.showGoToLiveButton()
    }
    override fun transitionToFullscreenView() {
        super.transitionToFullscreenView()
        playbackControlsHelper.showGoToLiveButton()
        // With no channel or no current airing, the interactive player is requested with empty
        // game id and account key. The press is still tracked as a toast-message source.
        metadataHelper.showInteractivePlayerAvailable {
            val currentAiring = viewModel.channelLiveData.value?.currentAiring
            onInteractivePlayerButtonClicked(
                    currentAiring?.interactivePlayerGameId ?: "",
                    currentAiring?.interactivePlayerAccountKey ?: "",
                    ScreenMessageInfo.TOAST_MESSAGE)
        }
    }
    override fun onDestroy() {
        // The isInitialized checks avoid UninitializedPropertyAccessException when the activity is
        // destroyed before initViews ran. Clearing the listeners drops the views' references back
        // to this activity.
        if (::errorOverlay.isInitialized) {
            errorOverlay.onErrorButtonClickListener = null
        }
        viewModel.playerViewState.removeObservers(this)
        viewModel.channelLiveData.removeObservers(this)
        viewModel.isFastForwardEnabledLiveData.removeObservers(this)
        viewModel.isGoToLiveEnabledLiveData.removeObservers(this)
        viewModel.isRewindEnabledLiveData.removeObservers(this)
        viewModel.livePositionLiveData.removeObservers(this)
        viewModel.elapsedTimeLiveData.removeObservers(this)
        viewModel.videoLengthLiveData.removeObservers(this)
        viewModel.confirmUnscheduleCurrentRecording.removeObservers(this)
        viewModel.recordingLoadingState.removeObservers(this)
        viewModel.recordingActions.removeObservers(this)
        viewModel.showDisconnectChromecastPopupLiveData.removeObservers(this)
        if (::metadataHelper.isInitialized) {
            metadataHelper.setRecordButtonClickListener(null)
            metadataHelper.setInteractivePlayerButtonClickListener(null)
        }
        super.onDestroy()
    }
    override fun registerObservers() {
        viewModel.playerViewState.observe(this, playerViewStateObserver)
        viewModel.channelLiveData.observe(this, channelObserver)
        viewModel.isPlayPauseEnabledLiveData.observe(this, playPauseEnabledObserver)
        viewModel.isFastForwardEnabledLiveData.observe(this, fastForwardEnabledObserver)
        viewModel.isGoToLiveEnabledLiveData.observe(this, goToLiveEnabledObserver)
        viewModel.isRewindEnabledLiveData.observe(this, rewindEnabledObserver)
        viewModel.livePositionLiveData.observe(this, livePositionObserver)
        viewModel.elapsedTimeLiveData.observe(this, elapsedTimeObserver)
        viewModel.videoLengthLiveData.observe(this, videoLengthObserver)
        viewModel.confirmUnscheduleCurrentRecording.observe(this, confirmUnscheduleCurrentRecordingObserver)
        viewModel.recordingLoadingState.observe(this, recordingLoadingStateObserver)
        viewModel.recordingActions.observe(this, recordingActionsObserver)
        viewModel.showDisconnectChromecastPopupLiveData.observe(this, showDisconnectChromecastPopupObserver)
        CastStateProviderImpl.getInstance().deviceName().observe(this, connectedCastDeviceNameObserver)
    }
    /**
     * A result for request code 2340 reconfigures the player with nativePlayer, whatever its
     * result code. Every other request goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2340 -> viewModel.reconfigurePlayer(nativePlayer)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
    override fun onInteractivePlayerButtonClicked(interactivePlayerGameId: String, interactivePlayerAccountKey: String, source: ScreenMessageInfo) {
        // The press is tracked even when contentId is null, but the interactive player is
        // requested only when a contentId exists.
        trackAction(TrackAction.WatchInteractiveVideo(), source)
        contentId.notNull { contentId ->
            viewModel.requestInteractivePlayer(this, contentId, interactivePlayerGameId, interactivePlayerAccountKey)
        }
    }
    override fun onDisconnectChromecastNotSupportedSelected() {
        val intent = Intent(this, CastDeviceDisconnectActivity::class.java)
        // Opens the cast disconnect screen with the disconnect_chromecast flag set, so the user
        // can end the cast session there.
        intent.putExtra("disconnect_chromecast", true)
        startActivity(intent)
    }
    override fun onRecordButtonClicked() {
        // Nothing happens when there is no channel or it has no current airing; the airing decides
        // between recording at once, an error and the options dialog.
        viewModel.channelLiveData.value.notNull { it.currentAiring.notNull(RecordButtonClickHandler(this)) }
    }
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean): Boolean {
        viewModel.livePositionLiveData.value.notNull {
            // Only user drags are tracked as timeline swipes; a drag past live snaps back to it.
            if (fromUser) {
                trackAction(TrackAction.SwipeTimeline())
            }
            ProgressChangedHandler(fromUser, seekBar, progress, this)(it)
        }
        // Returns true in all cases, even when no live position was available and nothing
        // happened.
        return true
    }
    override fun onStartTrackingTouch(seekBar: SeekBar?): Boolean {
        // The thumb text is shown and the auto-hide is cancelled so the controls stay up for the
        // whole drag.
        playbackControlsHelper.showThumbText()
        playbackControlsHelper.cancelHideControlsAfterDelay()
        return true
    }
    override fun onStopTrackingTouch(seekBar: SeekBar?): Boolean {
        playbackControlsHelper.hideThumbText()
        // A seek happens only when both the live position and the seek bar are non-null.
        viewModel.livePositionLiveData.value.notNull(SeekBarStopHandler(seekBar, this))
        return true
    }
    override fun onOptionClick(recording: Any?, option: RecordingOptions?) {
        // A null option is ignored. An option without a confirmation is tracked at once; an option
        // with a confirmation is tracked only from its confirm or cancel callback.
        if (option == null) return
        if (option.confirmation == null) {
            trackAction(option.action)
        }
        // Every delete option runs only through its confirmation, so a delete option with no
        // confirmation does nothing. Record and RecordEpisode both schedule the single airing, and
        // all stop and cancel variants except the series one unschedule that airing. Any other
        // option is ignored.
        when (option) {
            is RecordingOptions.DeleteAllRecordings -> option.confirmation?.let { confirmation ->
                confirmation.showConfirmationToast(this, rootView, {
                    trackAction(option.action)
                    viewModel.deleteAllRecordings()
                }, {
                    // The confirmation was non-null when the let began, so the cancel callback
                    // tracks its cancelAction.
                    trackAction(option.confirmation!!.cancelAction)
                })
            }
            is RecordingOptions.DeleteEpisode -> option.confirmation?.let { confirmation ->
                confirmation.showConfirmationToast(this, rootView, {
                    trackAction(option.action)
                    // DeleteEpisode and DeleteRecording both call the same deleteRecording; only
                    // DeleteAllRecordings uses deleteAllRecordings.
                    viewModel.deleteRecording()
                }, {
                    trackAction(option.confirmation!!.cancelAction)
                })
            }
            is RecordingOptions.DeleteRecording -> option.confirmation?.let { confirmation ->
                confirmation.showConfirmationToast(this, rootView, {
                    trackAction(option.action)
                    viewModel.deleteRecording()
                }, {
                    trackAction(option.confirmation!!.cancelAction)
                })
            }
            is RecordingOptions.Record,
            is RecordingOptions.RecordEpisode -> viewModel.scheduleRecording()
            is RecordingOptions.RecordSeries -> viewModel.scheduleSeriesRecording()
            is RecordingOptions.StopRecording,
            is RecordingOptions.StopRecordingEpisode,
            is RecordingOptions.CancelRecording,
            is RecordingOptions.CancelRecordingEpisode -> viewModel.unscheduleRecording()
            is RecordingOptions.StopRecordingSeries -> viewModel.unscheduleSeriesRecording()
            else -> {}
        }
    }
    override fun onBottomSheetClosed() {}
    override val analyticsTrackState: TrackState = TrackState.PROGRAM_DETAILS
    /**
     * Each branch passes its specific view call to a shared helper that sets the common overlay,
     * rotation and always-on settings. States not listed change nothing but are still stored.
     */
    override fun handleNewViewState(newViewState: PlayerViewState) {
        when (newViewState) {
            PlayerViewState.WARNING_NOT_PLAYABLE -> handleWarningState {
                metadataHelper.showNotPlayableOverlay()
            }
            PlayerViewState.WARNING_SUBSCRIPTION_REQUIRED -> handleWarningState {
                metadataHelper.showSubscriptionWarning()
            }
            PlayerViewState.WARNING_DECODER_ONLY -> handleWarningState {
                metadataHelper.showDecoderOnlyWarning()
            }
            PlayerViewState.THUMBNAIL -> handleThumbnailState {
                playbackControlsHelper.showThumbnail()
            }
            PlayerViewState.THUMBNAIL_NO_CONTROLS -> handleThumbnailState {
                playbackControlsHelper.showThumbnailWithoutControls()
            }
            PlayerViewState.THUMBNAIL_WITH_PROGRESS -> handleThumbnailState {
                playbackControlsHelper.showThumbnailWithProgress()
            }
            PlayerViewState.LOADING -> handleLoadingState {
                playbackControlsHelper.showLoadingView()
            }
            PlayerViewState.LOADING_WITH_THUMBNAIL -> handleLoadingState {
                playbackControlsHelper.showLoadingViewWithThumbnail()
                metadataHelper.showThumbnail()
            }
            PlayerViewState.LOADING_WITH_THUMBNAIL_AND_PROGRESS -> handleLoadingState {
                playbackControlsHelper.showLoadingViewWithThumbnailAndProgress()
                metadataHelper.showThumbnail()
            }
            PlayerViewState.READY_TO_CAST -> handleCastState(true)
            PlayerViewState.CASTING -> handleCastState(false)
            // While playing, the error and cast overlays are hidden, rotation is allowed and the
            // screen is kept on.
            PlayerViewState.PLAYING -> {
                playbackControlsHelper.startPlayback()

                if (isRadio) {
                    metadataHelper.setThumbnailImage(radioLogo)
                } else {
                    metadataHelper.hideThumbnail()
                }

                errorOverlay.visibility = View.GONE
                chromeCastOverlay.visibility = View.GONE
                enableRotation()
                enableAlwaysOnDisplay()
            }
            // When paused, rotation stays allowed but always-on display is turned off, so the
            // screen may sleep.
            PlayerViewState.PAUSED -> {
                playbackControlsHelper.pausePlayback()
                chromeCastOverlay.visibility = View.GONE
                enableRotation()
                disableAlwaysOnDisplay()
            }
            else -> {
                // DO NOTHING
            }
        }
        currentViewState = newViewState
    }
    /**
     * The controls are disabled and the thumbnail is shown before the specific warning overlay is
     * drawn on top of it. The screen may then sleep.
     */
    private fun handleWarningState(stateHandler: () -> Unit) {
        playbackControlsHelper.disableControls()
        metadataHelper.showThumbnail()
        stateHandler()
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        disableAlwaysOnDisplay()
    }
    /**
     * The specific thumbnail view runs first, then the metadata thumbnail is shown and any earlier
     * warning overlay is removed.
     */
    private fun handleThumbnailState(stateHandler: () -> Unit) {
        stateHandler()
        metadataHelper.showThumbnail()
        metadataHelper.hidePlayerOverlayWarnings()
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        disableAlwaysOnDisplay()
    }
    /**
     * Loading hides both warnings and the error overlay, and keeps the screen on as PLAYING does.
     */
    private fun handleLoadingState(stateHandler: () -> Unit) {
        stateHandler()
        metadataHelper.hidePlayerOverlayWarnings()
        errorOverlay.visibility = View.GONE
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        enableAlwaysOnDisplay()
    }
    /**
     * Cast states are the only ones that disable rotation. The flag selects between the
     * ready-to-cast and the casting look of the overlay.
     */
    private fun handleCastState(readyToCast: Boolean) {
        playbackControlsHelper.disableControls()
        chromeCastOverlay.visibility = View.VISIBLE
        chromeCastOverlay.setReadyToCastState(readyToCast)
        metadataHelper.showThumbnail()
        disableRotation()
        disableAlwaysOnDisplay()
    }

    /* Init data */
    override var hasStartedWatching = true
    internal var shouldPostponeTracking = false // The metadata from the channel is needed to determine current state
    /**
     * Adds the channel's play state, name and current program title to the base screen data.
     * canTrackScreen only allows tracking when a channel exists, so these values normally come
     * from a loaded channel.
     */
    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        val builder = super.getTrackingDataBuilderForScreen()
        builder.setScreenCategoryLayer3(viewModel.channelLiveData.value?.let { channel -> AdobeTrackingHelper.getScreenPlayState(channel) })
        builder.setCampaignId(getCampaignProperties(), pushNotificationTarget)
        builder.setProgramChannel(viewModel.channelLiveData.value?.name)
        builder.setProgramName(viewModel.channelLiveData.value?.currentAiring?.program?.title)
        return builder
    }
    private var isFirstPlay = true
    /**
     * Besides answering, this records in shouldPostponeTracking whether the screen tracking was
     * refused for lack of a channel.
     */
    override fun canTrackScreen(): Boolean {
        shouldPostponeTracking = viewModel.channelLiveData.value == null
        return !shouldPostponeTracking
    }
    internal var radioLogo = ""

    /**
     * With no recording actions yet, the dialog is built from the program title alone, without an
     * options array.
     */
    internal fun showRecordDialog(airing: Airing) {
        val settings = viewModel.recordingActions.value
        val dialog = settings?.let {
            GenericRecordingOptionsDialogFragment
                    .newInstance(null, airing.program?.title, it.toTypedArray())
        } ?: GenericRecordingOptionsDialogFragment
                .newInstance(null, airing.program?.title)
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * On confirm, the action is tracked for every option, but only DeleteRecording deletes
     * anything. On cancel, only the cancel action is tracked. An option without a confirmation
     * shows nothing.
     */
    internal fun showConfirmationDialog(airing: Airing, option: RecordingOptions) {
        option.confirmation?.let { confirmation ->
            confirmation.showConfirmationToast(this, rootView, {
                trackAction(option.action)
                if (option is RecordingOptions.DeleteRecording) {
                    viewModel.deleteRecording()
                }
            }, {
                trackAction(option.confirmation!!.cancelAction)
            })
        }
    }

    /**
     * Nothing is tracked while no channel is loaded, so actions made before the channel arrives
     * are lost. For example, a timeline swipe during early loading sends no event.
     */
    internal fun trackAction(action: TrackAction, screenMessageInfo: ScreenMessageInfo? = null) {
        viewModel.channelLiveData.value.notNull {
            val trackingDataBuilder = TrackingData.startActionWithDefaults(action)
                    .setScreenCategoryLayer2(TrackState.PROGRAM_DETAILS)
                    .setScreenCategoryLayer3(AdobeTrackingHelper.getScreenPlayState(it))
                    .setScreenName(ScreenName.PROGRAM_DETAIL)
                    .setProgramChannel(it.name)
                    .setProgramName(it.currentAiring?.program?.title)
                    .setScreenMessageInfo(screenMessageInfo?.value)
            AdobeTrackingHelper.track(trackingDataBuilder.build())
        }
    }
}
