/*
 * Plays a recorded programme and shows its metadata, recording actions and cast state around the
 * shared player from BasePlayerActivity. The view model drives the screen through LiveData: the
 * recording fills the metadata and the player analytics stream info, time values feed the playback
 * controls, and each PlayerViewState event is turned into overlay visibility, rotation and
 * always-on-display settings. The record button hands the airing four callbacks, and picks from
 * the options sheet become schedule, unschedule or delete calls on the view model. The
 * shouldPostponeTracking flag is shared by canTrackScreen and the recording observer, so a screen
 * view refused before the recording arrives is sent once it does.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.recording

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
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ConfirmRemoveCurrentRecordingDialog
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerActivity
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
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState
import mobi.zennotix.brinetix.pxtvui.utils.youbora.ContentType
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions

/**
 * Acts as its own record-button and options-sheet listener; the options listener is typed with
 * Any?, and onOptionClick ignores that item and works only from the current recording LiveData.
 */
class RecordingPlayerActivity :
    BasePlayerActivity<RecordingPlayerViewModel>(),
    RecordingButtonClickListener,
    RecordingOptionsBottomSheetClickListener<Any?> {

    override val viewModelClass: Class<RecordingPlayerViewModel> = RecordingPlayerViewModel::class.java
    override val playerDataType = PlayerDataType.RECORDING
    /**
     * Inflated directly in create; the other two layout ids are only supplied through the
     * overrides here.
     */
    override val defaultLayoutResourceId: Int = R.layout.activity_player_recording
    override val fullscreenLayoutResourceId: Int = R.layout.activity_player_recording_fullscreen
    override val metadataLayoutResourceId: Int = R.layout.component_player_recording_meta

    //Properties
    override var currentViewState: PlayerViewState? = null
    override var hasStartedWatching = true

    // decl views
    private lateinit var toolbar: Toolbar

    // properties
    override lateinit var errorOverlay: PlayerErrorView
    /**
     * Shown only in the cast states (READY_TO_CAST and CASTING); every other handled view state
     * sets it to GONE.
     */
    private lateinit var chromeCastOverlay: PlayerChromeCastView
    override lateinit var metaDataView: ConstraintLayout
    override lateinit var rootView: ConstraintLayout
    /**
     * Set in initViews, which create runs before any observer is registered, so the observers
     * below can use these lateinit fields without an access exception.
     */
    internal lateinit var recordButton: ImageTextButton
    internal lateinit var metadataHelper: RecordingMetadataHelper

    // observers
    private val playerViewStateObserver = Observer<Event<PlayerViewState?>> { event ->
        hideFullscreenError()

        // hideFullscreenError runs for every emission, including one whose content was already
        // consumed, while handleNewViewState runs only when getContentIfNotHandled yields a state.
        event.getContentIfNotHandled().notNull {
            handleNewViewState(it)
        }
    }

    /**
     * Each non-null recording redraws the metadata and pushes its stream info to the analytics
     * monitor; channel id, channel name and program id may each be null anywhere along the airing
     * chain.
     */
    private val recordingObserver = Observer<Recording?> {
        it.notNull { recording ->
            metadataHelper.setMeta(recording)

            // This catches up, once, on a screen view that canTrackScreen refused because the
            // recording had not arrived yet.
            if (shouldPostponeTracking) {
                shouldPostponeTracking = false
                trackScreen()
            }

            // Updates the channel id and name, program id and set the content type for Recording playback.
            YouboraOptions.setStreamInfo(recording.airing?.channel?.id, recording.airing?.channel?.name, recording.airing?.program?.id, ContentType.RECORDING)

            // Update isLive property for recording playback
            YouboraOptions.setIsLive(false)

            // Called after both setters so the monitor receives the new stream info and the
            // non-live flag in one update.
            BaseApplication.getInstance().youboraMonitor.updateYouboraOptions()
        }
    }

    private val elapsedTimeObserver = Observer<Int> {
        playbackControlsHelper.updateElapsedTime(it)
    }

    private val videoLengthObserver = Observer<Int> {
        // Stored on the helper as the total, while elapsedTimeObserver pushes the running position
        // through updateElapsedTime.
        playbackControlsHelper.totalTime = it
    }

    private val confirmUnscheduleCurrentRecordingObserver = EventObserver<Boolean> {
        // A true event shows nothing; on false the dialog opens, and the inner it passed on is the
        // dialog's own callback argument, not the event's Boolean.
        if (!it) {
            ConfirmRemoveCurrentRecordingDialog().show(this) {
                viewModel.onUnscheduleCurrentRecordingConfirmed(it)
            }
        }
    }

    private val recordingLoadingStateObserver = EventObserver<Boolean> {
        // Forwards each event value to the metadata helper's record-button loading state.
        metadataHelper.setRecordButtonLoadingState(it)
    }

    private val recordingActionsObserver = Observer<List<RecordingOptions?>?> {
        it.notNull {
            // The record button, disabled in initViews, is enabled by the first non-null list,
            // even an empty one, and nothing here disables it again.
            recordButton.isEnabled = true
        }
    }

    private val connectedCastDeviceNameObserver = Observer<String?> { deviceName ->
        chromeCastOverlay.castDeviceName = deviceName ?: ""
    }

    // tracking
    override val analyticsTrackState = TrackState.PROGRAM_DETAILS
    private var shouldPostponeTracking: Boolean = false
    private var isFirstPlay = true

    override fun create(savedInstanceState: Bundle?) {
        // The order matters: the layout must be set before initViews looks up views, and observers
        // are registered before loadContent so the first values it produces reach fully built
        // helpers.
        super.create(savedInstanceState)
        setContentView(defaultLayoutResourceId)
        initViews()
        configurePlayer()
        registerObservers()
        loadContent()
    }

    override fun onDestroy() {
        // errorOverlay is lateinit, so the check avoids an access exception if initViews never
        // ran; clearing its listener drops the reference back to this activity.
        if (this::errorOverlay.isInitialized) {
            errorOverlay.onErrorButtonClickListener = null
        }

        // Removes this activity's observers from five of the view-model LiveData before the base
        // class tears down.
        viewModel.playerViewState.removeObservers(this)
        viewModel.recordingLiveData.removeObservers(this)
        viewModel.elapsedTimeLiveData.removeObservers(this)
        viewModel.videoLengthLiveData.removeObservers(this)
        viewModel.recordingActions.removeObservers(this)

        super.onDestroy()
    }

    /**
     * Shared by READY_TO_CAST (true) and CASTING (false): local controls are disabled, the cast
     * overlay and thumbnail are shown, and rotation and always-on-display are both turned off.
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
     * The state-specific loading view is shown first, then the error and cast overlays are hidden;
     * loading is a state that keeps the screen on and allows rotation.
     */
    private fun handleLoadingState(action: () -> Unit) {
        action()
        errorOverlay.visibility = View.GONE
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        enableAlwaysOnDisplay()
    }

    /**
     * After the action the thumbnail is always shown and the screen may sleep, as in the warning
     * states.
     */
    private fun handleThumbnailState(action: () -> Unit) {
        action()
        metadataHelper.showThumbnail()
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        disableAlwaysOnDisplay()
    }

    /**
     * Controls are disabled and the thumbnail shown before the warning overlay is drawn, so all
     * three warning states start from the same still view.
     */
    private fun handleWarningState(action: () -> Unit) {
        playbackControlsHelper.disableControls()
        metadataHelper.showThumbnail()
        action()
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        disableAlwaysOnDisplay()
    }

    // general methods
    override fun initViews() {
        super.initViews()

        toolbar = findViewById(R.id.toolbar)
        metaDataView = findViewById(R.id.recording_meta_scrollview_content)
        rootView = findViewById(R.id.player_root_constraintlayout)
        recordButton = rootView.findViewById(R.id.recording_meta_record_button)
        // Stays disabled until recordingActionsObserver receives a non-null action list.
        recordButton.isEnabled = false

        metadataHelper = RecordingMetadataHelper(this, rootView)
        metadataHelper.setRecordingButtonClickListener(this)

        // Built after metadataHelper because it takes that helper's thumbnail view, and the next
        // line hands it the helper's fullscreen views.
        playbackControlsHelper = PlaybackControlsHelper(rootView, playerView, metadataHelper.getThumbnailView())

        playbackControlsHelper.otherFullscreenViews = metadataHelper.fullScreenViews

        errorOverlay = findViewById(R.id.error_overlay)
        chromeCastOverlay = findViewById(R.id.chromecast_overlay)

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            // The view model is told about the exit before the activity finishes.
            viewModel.onPlayerExit()
            finish()
        }

        playbackControlsHelper.onPlayerControlsInteractionListener = this

        chromeCastOverlay.onClickListener = this
    }

    /**
     * All observers are bound to this activity's lifecycle; the cast device name comes from the
     * shared cast state provider instead of the view model.
     */
    override fun registerObservers() {
        viewModel.playerViewState.observe(this, playerViewStateObserver)
        viewModel.recordingLiveData.observe(this, recordingObserver)
        viewModel.elapsedTimeLiveData.observe(this, elapsedTimeObserver)
        viewModel.videoLengthLiveData.observe(this, videoLengthObserver)
        viewModel.confirmUnscheduleCurrentRecording.observe(this, confirmUnscheduleCurrentRecordingObserver)
        viewModel.recordingLoadingState.observe(this, recordingLoadingStateObserver)
        viewModel.recordingActions.observe(this, recordingActionsObserver)
        CastStateProviderImpl.getInstance().deviceName().observe(this, connectedCastDeviceNameObserver)
    }

    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        // Layer 3, channel and program name are read from the current recording and are null while
        // none is loaded, which canTrackScreen uses to hold tracking back.
        return super.getTrackingDataBuilderForScreen().apply {
            setScreenCategoryLayer3(
                viewModel.recordingLiveData.value?.let {
                    AdobeTrackingHelper.getScreenPlayState(it)
                }
            )
            setCampaignId(getCampaignProperties(), pushNotificationTarget)

            // Set program data
            setProgramChannel(viewModel.recordingLiveData.value?.airing?.channel?.name)
            setProgramName(viewModel.recordingLiveData.value?.airing?.program?.title)
        }
    }

    override fun canTrackScreen(): Boolean {
        // Tracking is held back while no recording is loaded. The flag then stays set until
        // recordingObserver sends the screen view for the first recording and clears it.
        shouldPostponeTracking = viewModel.recordingLiveData.value == null
        return shouldPostponeTracking.not()
    }

    /**
     * Redraws from the current recording only; before one is loaded nothing happens, and
     * recordingObserver draws it on arrival.
     */
    override fun drawMetadata() {
        val recording = viewModel.recordingLiveData.value
        recording.notNull { metadataHelper.setMeta(it) }
    }

    override fun onRecordButtonClicked() {
        val recording = viewModel.recordingLiveData.value
        // The airing decides the flow and calls back into this activity to track, open the options
        // sheet, show an error or ask for confirmation; nothing happens without both a recording
        // and an airing.
        recording.notNull { rec ->
            rec.airing.notNull { airing ->
                airing.onRecordButtonInteraction(
                    viewModel,
                    this::trackAction,
                    ::showRecordDialog,
                    ::showDialogError,
                    ::showConfirmationDialog
                )
            }
        }
    }

    override fun onOptionClick(recording: Any?, options: RecordingOptions?) {
        if (options == null) {
            return
        }

        // Options without a confirmation are tracked at once; those with one are tracked only
        // inside the confirm callback, and a cancel tracks the confirmation's cancelAction. For
        // example, Record is tracked and then scheduleRecording runs straight away.
        if (options.confirmation == null) {
            trackAction(options.action)
        }

        // Single recordings and episodes map to scheduleRecording or unscheduleRecording, series
        // to the series variants; the three delete options act only through their confirmation
        // toast, and a delete option with no confirmation only reaches the trackAction call above.
        when (options) {
            is RecordingOptions.Record,
            is RecordingOptions.RecordEpisode -> viewModel.scheduleRecording()
            is RecordingOptions.RecordSeries -> viewModel.scheduleSeriesRecording()
            is RecordingOptions.StopRecording,
            is RecordingOptions.StopRecordingEpisode,
            is RecordingOptions.CancelRecording,
            is RecordingOptions.CancelRecordingEpisode -> viewModel.unscheduleRecording()
            is RecordingOptions.StopRecordingSeries -> viewModel.unscheduleSeriesRecording()
            is RecordingOptions.DeleteAllRecordings -> {
                options.confirmation?.showConfirmationToast(
                    this, rootView,
                    {
                        trackAction(options.action)
                        viewModel.deleteAllRecordings()
                    },
                    {
                        trackAction(options.confirmation.cancelAction)
                    }
                )
            }
            is RecordingOptions.DeleteRecording -> {
                options.confirmation?.showConfirmationToast(
                    this, rootView,
                    {
                        trackAction(options.action)
                        viewModel.deleteRecording()
                    },
                    {
                        trackAction(options.confirmation.cancelAction)
                    }
                )
            }
            is RecordingOptions.DeleteEpisode -> {
                // An episode is deleted through the same deleteRecording call as a single
                // recording.
                options.confirmation?.showConfirmationToast(
                    this, rootView,
                    {
                        trackAction(options.action)
                        viewModel.deleteRecording()
                    },
                    {
                        trackAction(options.confirmation.cancelAction)
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * Each case fixes overlays, thumbnail, rotation and always-on-display for its state; for
     * example LOADING_WITH_THUMBNAIL shows the loading view with thumbnail, hides the error and
     * cast overlays and keeps the screen on.
     */
    override fun handleNewViewState(newViewState: PlayerViewState) {
        when (newViewState) {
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
            // Pausing leaves the thumbnail and error overlay as they were and lets the screen
            // sleep.
            PlayerViewState.PAUSED -> {
                playbackControlsHelper.pausePlayback()
                chromeCastOverlay.visibility = View.GONE
                enableRotation()
                disableAlwaysOnDisplay()
            }
            // Playing clears the thumbnail and both overlays and keeps the screen on.
            PlayerViewState.PLAYING -> {
                playbackControlsHelper.startPlayback()
                metadataHelper.hideThumbnail()
                errorOverlay.visibility = View.GONE
                chromeCastOverlay.visibility = View.GONE
                enableRotation()
                enableAlwaysOnDisplay()
            }
            PlayerViewState.READY_TO_CAST -> {
                handleCastState(true)
            }
            PlayerViewState.CASTING -> {
                handleCastState(false)
            }
            PlayerViewState.THUMBNAIL_NO_CONTROLS -> {
                handleThumbnailState {
                    playbackControlsHelper.showThumbnailWithoutControls()
                }
            }
            PlayerViewState.THUMBNAIL -> {
                handleThumbnailState {
                    playbackControlsHelper.showThumbnail()
                }
            }
            PlayerViewState.THUMBNAIL_WITH_PROGRESS -> {
                handleThumbnailState {
                    playbackControlsHelper.showThumbnailWithProgress()
                }
            }
            PlayerViewState.WARNING_DECODER_ONLY -> {
                handleWarningState {
                    metadataHelper.showDecoderOnlyWarning()
                }
            }
            PlayerViewState.WARNING_NOT_PLAYABLE -> {
                handleWarningState {
                    metadataHelper.showNotPlayableOverlay()
                }
            }
            PlayerViewState.WARNING_SUBSCRIPTION_REQUIRED -> {
                handleWarningState {
                    metadataHelper.showSubscriptionWarning()
                }
            }
        }

        // Recorded only after the new state has been applied to the views.
        currentViewState = newViewState
    }

    override fun onBottomSheetClosed() {
        // Nothing to do here.
    }

    // record button methods
    internal fun showRecordDialog(airing: Airing) {
        // Uses the view model's current action list when it has been loaded; otherwise the sheet
        // is created with only the programme title.
        var recordingOptions: GenericRecordingOptionsDialogFragment? = null
        val options = viewModel.recordingActions.value
        if (options != null) {
            recordingOptions = GenericRecordingOptionsDialogFragment.newInstance(null, airing.program?.title, options.toTypedArray())
        }

        if (recordingOptions == null) {
            recordingOptions = GenericRecordingOptionsDialogFragment.newInstance(null, airing.program?.title)
        }

        recordingOptions.show(supportFragmentManager, recordingOptions.tag)
    }

    /**
     * The airing argument is not read; on confirm the action is tracked, and only DeleteRecording
     * leads to a view-model call.
     */
    internal fun showConfirmationDialog(airing: Airing, options: RecordingOptions) {
        options.confirmation?.showConfirmationToast(
            this, rootView,
            {
                trackAction(options.action)
                if (options is RecordingOptions.DeleteRecording) {
                    viewModel.deleteRecording()
                }
            },
            {
                trackAction(options.confirmation.cancelAction)
            }
        )
    }

    /**
     * Tracks nothing while no recording is loaded. The layer-3 category is PAST_REPLAY_PLAYER when
     * BooleanUtils.isTrue accepts the airing's hasStartedAiringInThePast result and FUTURE
     * otherwise; screen name and layer 2 are always program detail.
     */
    internal fun trackAction(action: TrackAction) =
        viewModel.recordingLiveData.value.let {
            it.notNull { rec ->
                val screenCategory =
                    if (BooleanUtils.isTrue(rec.airing?.hasStartedAiringInThePast())) {
                        ScreenCategory.PAST_REPLAY_PLAYER
                    } else {
                        ScreenCategory.FUTURE
                    }
                TrackingData.startActionWithDefaults(action)
                    .setScreenName(ScreenName.PROGRAM_DETAIL)
                    .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL)
                    .setScreenCategoryLayer3(screenCategory)
                    .build().apply {
                        // The built data is sent to Adobe tracking right after build, so each call
                        // produces at most one tracking event.
                        AdobeTrackingHelper.track(this)
                    }
            }
        }

}
