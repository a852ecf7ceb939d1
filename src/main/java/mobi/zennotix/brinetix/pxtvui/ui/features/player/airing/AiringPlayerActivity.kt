/*
 * Drives the airing player screen from AiringPlayerViewModel: LiveData observers feed the view
 * state, airing metadata, seek switches, elapsed and total time, recording state and cast device
 * name into the views and helpers set up in initViews. Each PlayerViewState becomes a set of
 * changes to controls, thumbnail, overlays, rotation and always-on display, and is then kept as
 * currentViewState. Options chosen in the recording dialog become view-model calls, with deletions
 * gated by a confirmation toast. Screen tracking waits for the airing to load, and action tracking
 * is skipped without one.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.airing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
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
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import mobi.zennotix.brinetix.pxtvui.utils.livedata.EventObserver
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenMessageInfo
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState
import mobi.zennotix.brinetix.pxtvui.utils.youbora.ContentType
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions

/**
 * Plays a past airing (catch-up or restart), with its recording actions and the interactive player.
 */
class AiringPlayerActivity :
    BasePlayerActivity<AiringPlayerViewModel>(),
    RecordingButtonClickListener,
    InteractivePlayerButtonClickListener,
    RecordingOptionsBottomSheetClickListener<Any?>,
    ChromecastNotSupportedDialog.DisconnectChromecastNotSupportedCallback {

    /**
     * Of the three layouts named here, create only sets the default one itself; the fullscreen and
     * metadata layouts are only handed to the base class through these overrides.
     */
    override val viewModelClass: Class<AiringPlayerViewModel> = AiringPlayerViewModel::class.java
    override val playerDataType = PlayerDataType.AIRING
    override val defaultLayoutResourceId: Int = R.layout.activity_player_airing
    override val fullscreenLayoutResourceId: Int = R.layout.activity_player_airing_fullscreen
    override val metadataLayoutResourceId: Int = R.layout.component_player_airing_meta

    /**
     * Stays null until the first view state has been applied; handleNewViewState assigns it only
     * after all of that state's view changes have run.
     */
    override var currentViewState: PlayerViewState? = null
    override var hasStartedWatching = true
    /**
     * The lateinit views and helpers are assigned in initViews, and reading one before that
     * throws, so onDestroy checks isInitialized before touching them.
     */
    override lateinit var errorOverlay: PlayerErrorView
    override lateinit var metaDataView: ConstraintLayout
    override lateinit var rootView: ConstraintLayout
    private lateinit var toolbar: Toolbar
    private lateinit var chromeCastOverlay: PlayerChromeCastView
    /**
     * Left disabled by initViews and enabled once the view model publishes a recording actions
     * list.
     */
    internal lateinit var recordButton: ImageTextButton
    internal lateinit var metadataHelper: AiringMetadataHelper

    /**
     * hideFullscreenError runs on every emission, while handleNewViewState runs only when
     * getContentIfNotHandled returns a non-null state.
     */
    private val playerViewStateObserver = Observer<Event<PlayerViewState>> { event ->
        hideFullscreenError()
        event.getContentIfNotHandled().notNull { handleNewViewState(it) }
    }

    private val airingObserver = Observer<Airing?> {
        // A null airing is ignored, so the metadata and Youbora options keep the last loaded
        // airing.
        it.notNull { airing ->
            metadataHelper.setMeta(airing)
            // Catches up on a screen view that canTrackScreen refused before the airing arrived.
            if (shouldPostponeTracking) {
                shouldPostponeTracking = false
                trackScreen()
            }
            // The stream info and live flag are both set before updateYouboraOptions is called; a
            // missing channel or program passes null ids and names.
            YouboraOptions.setStreamInfo(airing.channel?.id, airing.channel?.name, airing.program?.id, ContentType.AIRING)
            YouboraOptions.setIsLive(airing.live)
            BaseApplication.getInstance().youboraMonitor.updateYouboraOptions()
        }
    }

    /**
     * A null value leaves the fast-forward and rewind switches as they were; each non-null value
     * is copied onto the controls helper.
     */
    private val fastForwardEnabledObserver = Observer<Boolean> {
        it.notNull { enabled -> playbackControlsHelper.enableFastForward = enabled }
    }

    private val rewindEnabledObserver = Observer<Boolean> {
        it.notNull { enabled -> playbackControlsHelper.enableRewind = enabled }
    }

    /**
     * Elapsed time and video length go to the controls helper unchanged on every emission, so
     * their units are whatever the view model publishes.
     */
    private val elapsedTimeObserver = Observer<Int> { playbackControlsHelper.updateElapsedTime(it) }

    private val videoLengthObserver = Observer<Int> { playbackControlsHelper.totalTime = it }

    /**
     * Only a false value asks the user through ConfirmRemoveCurrentRecordingDialog; the answer,
     * yes or no, goes back to onUnscheduleCurrentRecordingConfirmed, and a true value shows
     * nothing.
     */
    private val confirmUnscheduleCurrentRecordingObserver = EventObserver<Boolean> {
        if (!it) {
            ConfirmRemoveCurrentRecordingDialog().show(this) { confirmed ->
                viewModel.onUnscheduleCurrentRecordingConfirmed(confirmed)
            }
        }
    }

    private val recordingLoadingStateObserver = EventObserver<Boolean> {
        metadataHelper.setRecordButtonLoadingState(it)
    }

    // Any actions list, even an empty one, enables the record button, which initViews leaves
    // disabled.
    private val recordingActionsObserver = Observer<List<RecordingOptions>?> {
        it.notNull { recordButton.isEnabled = true }
    }

    /**
     * This activity is passed as the dialog's callback, so choosing to disconnect lands in
     * onDisconnectChromecastNotSupportedSelected; a false value shows no dialog.
     */
    private val showDisconnectChromecastPopupObserver = EventObserver<Boolean> {
        if (it) ChromecastNotSupportedDialog().showForInteractiveVideo(this, this)
    }

    private val connectedCastDeviceNameObserver = Observer<String?> { deviceName ->
        chromeCastOverlay.castDeviceName = deviceName ?: ""
    }

    override val analyticsTrackState = TrackState.PROGRAM_DETAILS
    /**
     * Set by canTrackScreen while no airing is loaded and cleared by airingObserver, which then
     * sends the deferred screen view once.
     */
    private var shouldPostponeTracking: Boolean = false

    override fun create(savedInstanceState: Bundle?) {
        // super.create runs before setContentView, so the base setup happens before any of this
        // screen's views exist.
        super.create(savedInstanceState)
        // The layout comes before the view lookups, the views before the observers, content last.
        setContentView(defaultLayoutResourceId)
        initViews()
        configurePlayer()
        registerObservers()
        loadContent()
    }

    override fun onDestroy() {
        // Clearing the listeners drops the references the overlay and helpers hold back to this
        // activity before the base class tears down.
        if (this::errorOverlay.isInitialized) {
            errorOverlay.onErrorButtonClickListener = null
        }
        if (this::metadataHelper.isInitialized) {
            metadataHelper.setRecordButtonClickListener(null)
            metadataHelper.setInteractivePlayerButtonClickListener(null)
        }
        super.onDestroy()
    }

    override fun initViews() {
        super.initViews()

        toolbar = findViewById(R.id.toolbar)
        metaDataView = findViewById(R.id.airing_meta_scrollview_content)
        rootView = findViewById(R.id.player_root_constraintlayout)
        recordButton = rootView.findViewById(R.id.airing_meta_btnrecord)
        recordButton.isEnabled = false

        metadataHelper = AiringMetadataHelper(this, rootView)
        metadataHelper.setRecordButtonClickListener(this)
        metadataHelper.setInteractivePlayerButtonClickListener(this)

        // Built after metadataHelper because it takes that helper's thumbnail view, and the
        // helper's fullscreen views are added right after.
        playbackControlsHelper = PlaybackControlsHelper(rootView, playerView, metadataHelper.thumbnailView)
        playbackControlsHelper.otherFullscreenViews = metadataHelper.fullScreenViews

        errorOverlay = findViewById(R.id.error_overlay)
        chromeCastOverlay = findViewById(R.id.chromecast_overlay)

        setUpToolbar(toolbar)

        playbackControlsHelper.onPlayerControlsInteractionListener = this
        chromeCastOverlay.onClickListener = this
    }

    override fun registerObservers() {
        // Every observer is tied to this activity's lifecycle; only the cast device name comes
        // from the shared CastStateProviderImpl instance instead of the view model.
        viewModel.playerViewState.observe(this, playerViewStateObserver)
        viewModel.getAiringLiveData().observe(this, airingObserver)
        viewModel.isFastForwardEnabledLiveData().observe(this, fastForwardEnabledObserver)
        viewModel.isRewindEnabledLiveData().observe(this, rewindEnabledObserver)
        viewModel.elapsedTimeLiveData.observe(this, elapsedTimeObserver)
        viewModel.videoLengthLiveData.observe(this, videoLengthObserver)
        viewModel.confirmUnscheduleCurrentRecording.observe(this, confirmUnscheduleCurrentRecordingObserver)
        viewModel.recordingLoadingState.observe(this, recordingLoadingStateObserver)
        viewModel.recordingActions.observe(this, recordingActionsObserver)
        viewModel.getShowDisconnectChromecastPopupLiveData().observe(this, showDisconnectChromecastPopupObserver)
        CastStateProviderImpl.getInstance().deviceName().observe(this, connectedCastDeviceNameObserver)
    }

    override fun drawMetadata() {
        // Redraws from the airing the view model currently holds; without one nothing is drawn.
        viewModel.getAiringLiveData().value.notNull { metadataHelper.setMeta(it) }
    }

    override fun transitionToFullscreenView() {
        super.transitionToFullscreenView()
        // The click action reads the airing when the button is pressed, not now, and passes empty
        // strings for a missing game id or account key.
        metadataHelper.showInteractivePlayerAvailable {
            val airing = viewModel.getAiringLiveData().value
            onInteractivePlayerButtonClicked(
                airing?.interactivePlayerGameId ?: "",
                airing?.interactivePlayerAccountKey ?: "",
                ScreenMessageInfo.TOAST_MESSAGE
            )
        }
    }

    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        return super.getTrackingDataBuilderForScreen().apply {
            // Each airing-derived value is null while no airing is loaded; the play state comes
            // from AdobeTrackingHelper and the campaign from this screen's campaign properties and
            // push target.
            setScreenCategoryLayer3(viewModel.getAiringLiveData().value?.let { AdobeTrackingHelper.getScreenPlayState(it) })
            setCampaignId(getCampaignProperties(), pushNotificationTarget)
            setProgramChannel(viewModel.getAiringLiveData().value?.channel?.name)
            setProgramName(viewModel.getAiringLiveData().value?.program?.title)
        }
    }

    override fun canTrackScreen(): Boolean {
        // Records whether the screen view must wait: with no airing yet this returns false and
        // marks it postponed, and airingObserver sends it when the airing arrives.
        shouldPostponeTracking = viewModel.getAiringLiveData().value == null
        return !shouldPostponeTracking
    }

    override fun onInteractivePlayerButtonClicked(interactivePlayerGameId: String, interactivePlayerAccountKey: String, source: ScreenMessageInfo) {
        // The action is tracked even when contentId is null, but the interactive player is only
        // requested with a content id.
        trackAction(TrackAction.WatchInteractiveVideo())
        contentId.notNull { contentId ->
            viewModel.requestInteractivePlayer(this, contentId, interactivePlayerGameId, interactivePlayerAccountKey)
        }
    }

    override fun onDisconnectChromecastNotSupportedSelected() {
        val intent = Intent(this, CastDeviceDisconnectActivity::class.java)
        // The disconnect_chromecast extra is set to true for the started
        // CastDeviceDisconnectActivity.
        intent.putExtra("disconnect_chromecast", true)
        startActivity(intent)
    }

    override fun onRecordButtonClicked() {
        // The airing decides what a press does and is given this activity's tracking, record
        // dialog, error and confirmation functions to call; with no airing loaded the press is
        // ignored.
        viewModel.getAiringLiveData().value.notNull { airing ->
            airing.onRecordButtonInteraction(
                viewModel,
                this::trackAction,
                ::showRecordDialog,
                ::showDialogError,
                ::showConfirmationDialog
            )
        }
    }

    override fun onOptionClick(recording: Any?, option: RecordingOptions?) {
        if (option == null) return
        // Options with a confirmation are tracked when the user answers it.
        if (option.confirmation == null) {
            trackAction(option.action)
        }
        // Record and RecordEpisode both schedule a single recording, and every stop or cancel
        // variant except the series one unschedules it; series options use the series calls.
        when (option) {
            is RecordingOptions.Record,
            is RecordingOptions.RecordEpisode -> viewModel.scheduleRecording()
            is RecordingOptions.RecordSeries -> viewModel.scheduleSeriesRecording()
            is RecordingOptions.StopRecording,
            is RecordingOptions.StopRecordingEpisode,
            is RecordingOptions.CancelRecording,
            is RecordingOptions.CancelRecordingEpisode -> viewModel.unscheduleRecording()
            is RecordingOptions.StopRecordingSeries -> viewModel.unscheduleSeriesRecording()
            is RecordingOptions.DeleteAllRecordings -> option.confirmation?.showConfirmationToast(this, rootView, {
                trackAction(option.action)
                viewModel.deleteAllRecordings()
            }, {
                trackAction(option.confirmation.cancelAction)
            })
            is RecordingOptions.DeleteRecording,
            is RecordingOptions.DeleteEpisode -> option.confirmation?.showConfirmationToast(this, rootView, {
                trackAction(option.action)
                viewModel.deleteRecording()
            }, {
                trackAction(option.confirmation.cancelAction)
            })
            else -> {}
        }
    }

    override fun onBottomSheetClosed() {
        // Nothing to do here.
    }

    override fun handleNewViewState(newViewState: PlayerViewState) {
        // PLAYING and the loading states turn always-on display on; PAUSED, thumbnail, cast and
        // warning states turn it off, and only the cast states disable rotation.
        when (newViewState) {
            PlayerViewState.LOADING -> handleLoadingState { playbackControlsHelper.showLoadingView() }
            PlayerViewState.LOADING_WITH_THUMBNAIL -> handleLoadingState {
                playbackControlsHelper.showLoadingViewWithThumbnail()
                metadataHelper.showThumbnail()
            }
            PlayerViewState.LOADING_WITH_THUMBNAIL_AND_PROGRESS -> handleLoadingState {
                playbackControlsHelper.showLoadingViewWithThumbnailAndProgress()
                metadataHelper.showThumbnail()
            }
            PlayerViewState.PAUSED -> {
                playbackControlsHelper.pausePlayback()
                chromeCastOverlay.visibility = View.GONE
                enableRotation()
                disableAlwaysOnDisplay()
            }
            PlayerViewState.PLAYING -> {
                playbackControlsHelper.startPlayback()
                metadataHelper.hideThumbnail()
                errorOverlay.visibility = View.GONE
                chromeCastOverlay.visibility = View.GONE
                enableRotation()
                enableAlwaysOnDisplay()
            }
            PlayerViewState.READY_TO_CAST -> handleCastState(true)
            PlayerViewState.CASTING -> handleCastState(false)
            PlayerViewState.THUMBNAIL_NO_CONTROLS -> handleThumbnailState { playbackControlsHelper.showThumbnailWithoutControls() }
            PlayerViewState.THUMBNAIL -> handleThumbnailState { playbackControlsHelper.showThumbnail() }
            PlayerViewState.THUMBNAIL_WITH_PROGRESS -> handleThumbnailState { playbackControlsHelper.showThumbnailWithProgress() }
            PlayerViewState.WARNING_DECODER_ONLY -> handleWarningState { metadataHelper.showDecoderOnlyWarning() }
            PlayerViewState.WARNING_NOT_PLAYABLE -> handleWarningState { metadataHelper.showNotPlayableOverlay() }
            PlayerViewState.WARNING_SUBSCRIPTION_REQUIRED -> handleWarningState { metadataHelper.showSubscriptionWarning() }
        }
        // Assigned after the handlers, so inside them currentViewState still holds the previous
        // state.
        currentViewState = newViewState
    }

    /**
     * READY_TO_CAST passes true and CASTING false; both disable the controls, show the cast
     * overlay with the thumbnail and disable rotation.
     */
    private fun handleCastState(readyToCast: Boolean) {
        playbackControlsHelper.disableControls()
        chromeCastOverlay.visibility = View.VISIBLE
        chromeCastOverlay.setReadyToCastState(readyToCast)
        metadataHelper.showThumbnail()
        disableRotation()
        disableAlwaysOnDisplay()
    }

    /**
     * Runs the state's own loading view first, then hides the error and cast overlays and turns
     * always-on display on.
     */
    private fun handleLoadingState(action: () -> Unit) {
        action()
        errorOverlay.visibility = View.GONE
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        enableAlwaysOnDisplay()
    }

    /**
     * Runs the state's thumbnail view, then shows the metadata thumbnail; unlike the loading
     * states it leaves the error overlay as it is.
     */
    private fun handleThumbnailState(action: () -> Unit) {
        action()
        metadataHelper.showThumbnail()
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        disableAlwaysOnDisplay()
    }

    /**
     * Controls are disabled and the thumbnail shown before the warning's own view is drawn by
     * action.
     */
    private fun handleWarningState(action: () -> Unit) {
        playbackControlsHelper.disableControls()
        metadataHelper.showThumbnail()
        action()
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        disableAlwaysOnDisplay()
    }

    internal fun showRecordDialog(airing: Airing) {
        // Uses the view model's current recording options when there are any, else builds the
        // dialog without an options list.
        val dialog = viewModel.recordingActions.value?.let {
            GenericRecordingOptionsDialogFragment.newInstance(null, airing.program?.title, it.toTypedArray())
        } ?: GenericRecordingOptionsDialogFragment.newInstance(null, airing.program?.title)
        dialog.show(supportFragmentManager, dialog.tag)
    }

    internal fun showConfirmationDialog(airing: Airing, option: RecordingOptions) {
        option.confirmation?.showConfirmationToast(this, rootView, {
            trackAction(option.action)
            // Only DeleteRecording deletes on accept; other confirmed options only track.
            if (option is RecordingOptions.DeleteRecording) {
                viewModel.deleteRecording()
            }
        }, {
            trackAction(option.confirmation.cancelAction)
        })
    }

    /**
     * Nothing is tracked while no airing is loaded.
     */
    internal fun trackAction(action: TrackAction) {
        viewModel.getAiringLiveData().value.notNull { airing ->
            val screenCategory = if (BooleanUtils.isTrue(airing.hasStartedAiringInThePast())) {
                ScreenCategory.PAST_REPLAY_PLAYER
            } else {
                ScreenCategory.FUTURE
            }
            AdobeTrackingHelper.track(
                TrackingData.startActionWithDefaults(action)
                    .setScreenName(ScreenName.PROGRAM_DETAIL)
                    .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL)
                    .setScreenCategoryLayer3(screenCategory)
                    .build()
            )
        }
    }
}
