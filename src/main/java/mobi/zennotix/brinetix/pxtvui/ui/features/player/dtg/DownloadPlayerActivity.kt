/*
 * Plays downloaded content and shows its download metadata, built on BasePlayerActivity with a
 * DownloadPlayerViewModel. On create it builds the views and helpers, configures the player,
 * subscribes to six view-model LiveData streams and then loads the content. Content, progress and
 * download-state updates go to metadataHelper, while elapsed time, video length and player
 * view-state events drive playbackControlsHelper, the error overlay, rotation and always-on
 * display. Download-button callbacks forward cancel and delete requests to the view model, and
 * onDestroy drops every observer registered in registerObservers.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.dtg

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ActivityPlayerDownloadBinding
import mobi.zennotix.brinetix.pxtvui.databinding.ComponentPlayerDownloadMetaBinding
import mobi.zennotix.brinetix.pxtvui.databinding.ComponentPlayerWithControlsBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadState
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadableContent
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ChromecastNotSupportedDialog
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastDeviceDisconnectActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.dtg.DownloadButtonClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewState
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewState.*
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlaybackControlsHelper
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlayerErrorView
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState
import mobi.zennotix.brinetix.pxtvui.utils.youbora.ContentType
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions

/**
 * Registered as the metadata helper's download-button listener in initViews, so cancel and delete
 * taps come back here.
 */
class DownloadPlayerActivity : BasePlayerActivity<DownloadPlayerViewModel>(), DownloadButtonClickListener {

    /**
     * Set in initViews; touching these lateinit fields before create has run initViews throws.
     */
    private lateinit var binding: ActivityPlayerDownloadBinding
    private lateinit var playerBinding: ComponentPlayerWithControlsBinding
    private lateinit var metadataHelper: DownloadMetadataHelper

    /**
     * Base-class hooks: the view-model class, player data type, layouts and tracking state this
     * activity supplies.
     */
    override val viewModelClass: Class<DownloadPlayerViewModel> = DownloadPlayerViewModel::class.java
    override val playerDataType: PlayerDataType = PlayerDataType.DOWNLOAD
    override val defaultLayoutResourceId: Int = R.layout.activity_player_download
    override val fullscreenLayoutResourceId: Int = R.layout.activity_player_download_fullscreen
    override val metadataLayoutResourceId: Int = R.layout.component_player_download_meta
    override val analyticsTrackState: TrackState = TrackState.PROGRAM_DETAILS

    /**
     * notNull drops null emissions, so the handlers only run with non-null values even though
     * their parameters are nullable.
     */
    private val contentObserver = Observer<DownloadableContent?> { it.notNull(::handleContentUpdate) }
    private val downloadPercentageObserver = Observer<Double?> { it.notNull(::handleDownloadPercentageUpdate) }
    private val downloadStateObserver = Observer<DownloadState?> { it.notNull(::handleDownloadStateUpdate) }
    /**
     * Declared non-null Int, yet handleElapsedTimeUpdate still guards with notNull.
     */
    private val elapsedTimeObserver = Observer<Int> { handleElapsedTimeUpdate(it) }
    private val videoLengthObserver = Observer<Int> { handleVideoLengthUpdate(it) }
    /**
     * The fullscreen error is hidden on every emission, but handleNewViewState runs only when
     * getContentIfNotHandled returns non-null content.
     */
    private val playerViewStateObserver = Observer<Event<PlayerViewState>> {
        hideFullscreenError()
        it.getContentIfNotHandled().notNull { viewState ->
            handleNewViewState(viewState)
        }
    }

    /**
     * Updated at the end of handleNewViewState for every state, including those that fall into the
     * else branch.
     */
    override var currentViewState: PlayerViewState? = null
    override lateinit var errorOverlay: PlayerErrorView

    override var hasStartedWatching: Boolean = false
    override lateinit var rootView: ConstraintLayout
    override lateinit var metaDataView: ConstraintLayout

    /**
     * initViews must come before registerObservers, because the observer handlers use
     * metadataHelper, playbackControlsHelper and errorOverlay. loadContent runs last, after the
     * observers are in place.
     */
    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        initViews()
        configurePlayer()
        registerObservers()
        loadContent()
    }

    override fun onDestroy() {
        // errorOverlay is lateinit, so this guard avoids a throw if initViews never ran. Clearing
        // the listener stops the overlay from holding a callback into this activity.
        if (::errorOverlay.isInitialized) {
            errorOverlay.onErrorButtonClickListener = null
        }

        // Must list the same six LiveData as registerObservers; add or remove both together.
        viewModel.run {
            contentLiveData.removeObservers(this@DownloadPlayerActivity)
            downloadPercentage.removeObservers(this@DownloadPlayerActivity)
            downloadState.removeObservers(this@DownloadPlayerActivity)
            elapsedTimeLiveData.removeObservers(this@DownloadPlayerActivity)
            playerViewState.removeObservers(this@DownloadPlayerActivity)
            videoLengthLiveData.removeObservers(this@DownloadPlayerActivity)
        }

        super.onDestroy()
    }

    override fun showDialogError(errorType: ErrorType, listener: DialogInterface.OnDismissListener?) {
        // This is the only error type handled here. Its block starts CastDeviceDisconnectActivity
        // with disconnect_chromecast set to true. The listener argument is not used on this path.
        if (errorType == ErrorType.CHROMECAST_NOT_SUPPORTED_DISCONNECT_DTG) {
            ChromecastNotSupportedDialog().showForDownload(this) {
                val castDisconnectIntent = Intent(this, CastDeviceDisconnectActivity::class.java)
                castDisconnectIntent.putExtra("disconnect_chromecast", true)
                startActivity(castDisconnectIntent)
            }
        } else {
            // Every other error type goes to the base dialog with the caller's dismiss listener.
            super.showDialogError(errorType, listener)
        }
    }

    override fun initViews() {
        binding = ActivityPlayerDownloadBinding.inflate(layoutInflater)
        // Binds the player component's views from the same root, so its ids must exist inside
        // activity_player_download.
        playerBinding = ComponentPlayerWithControlsBinding.bind(binding.root)

        playerView = playerBinding.playerView
        setContentView(binding.root)
        setUpToolbar(binding.toolbar)

        // The metadata component is also bound from the shared root; only its root view is kept.
        metaDataView = ComponentPlayerDownloadMetaBinding.bind(binding.root).root
        rootView = binding.root
        errorOverlay = binding.errorOverlay

        // The helper gets the shared thumbnail view and reports its download-button taps to this
        // activity.
        metadataHelper = DownloadMetadataHelper(rootView, playerBinding.metaThumbnail).apply {
            addDTGButtonClickListener(this@DownloadPlayerActivity)
        }

        // Assigned to the base-class field, which every view-state and time handler below depends
        // on.
        playbackControlsHelper = PlaybackControlsHelper(
            rootLayout = rootView, playerView = playerView, thumbnail = playerBinding.metaThumbnail,
        ).apply {
            // Lets the controls helper treat the metadata helper's views as part of the fullscreen
            // set.
            otherFullscreenViews = metadataHelper.fullScreenViews
            onPlayerControlsInteractionListener = this@DownloadPlayerActivity

            // Ask for permission to play while the download playback warning should still be shown
            val shouldDisplayDownloadPlaybackWarning = PreferencesHelper.getShouldShowDownloadPlaybackWarningDialog(this@DownloadPlayerActivity)
            enablePlayContentPermission = shouldDisplayDownloadPlaybackWarning
        }
    }

    override fun registerObservers() {
        viewModel.run {
            contentLiveData.observe(this@DownloadPlayerActivity, contentObserver)
            downloadPercentage.observe(this@DownloadPlayerActivity, downloadPercentageObserver)
            downloadState.observe(this@DownloadPlayerActivity, downloadStateObserver)
            elapsedTimeLiveData.observe(this@DownloadPlayerActivity, elapsedTimeObserver)
            playerViewState.observe(this@DownloadPlayerActivity, playerViewStateObserver)
            videoLengthLiveData.observe(this@DownloadPlayerActivity, videoLengthObserver)
        }
    }

    /**
     * Handles updates for [viewModel]s [DownloadPlayerViewModel.getContentLiveData]
     *
     * It'll update the [metadataHelper] with the current content, cancel the download when requested by the intent
     * and update the Youbora options
     *
     * @param content The updated content
     */
    private fun handleContentUpdate(content: DownloadableContent?) {
        // Redundant with the observer's notNull, but harmless when this is called directly.
        content.notNull {
            metadataHelper.setMeta(it)
            drawMetadata()
            // The extra is cleared once acted on, so later emissions don't cancel again. A missing
            // extra reads as false.
            if (intent.getBooleanExtra("cancel_download_key", false)) {
                intent.removeExtra("cancel_download_key")
                viewModel.requestCancelDownload()
            }

            // The content id is reported as VOD and not live. Both setters must run before
            // updateYouboraOptions so the monitor picks up the new values.
            YouboraOptions.setStreamInfo(null, null, it.id, ContentType.VOD)
            YouboraOptions.setIsLive(false)
            BaseApplication.getInstance().youboraMonitor.updateYouboraOptions()
        }
    }

    /**
     * Handles percentage update for [viewModel]s [DownloadPlayerViewModel.getDownloadPercentage]
     *
     * @param percentage The updated percentage
     */
    private fun handleDownloadPercentageUpdate(percentage: Double?) {
        percentage.notNull {
            // The percentage is passed unchanged; its scale is whatever the view model emits.
            metadataHelper.setD2Gprogress(it)
        }
    }

    /**
     * Handles state update for [viewModel]s [DownloadPlayerViewModel.getDownloadState]
     *
     * @param state The updated state
     */
    private fun handleDownloadStateUpdate(state: DownloadState?) {
        state.notNull {
            // The helper still receives DELETED before the activity finishes. Any other state only
            // updates the helper.
            metadataHelper.setDownloadState(it)
            if (state == DownloadState.DELETED) {
                finish()
            }
        }
    }

    /**
     * Handles updates for [viewModel]s [DownloadPlayerViewModel.getElapsedTimeLiveData]
     *
     * It'll update the [playbackControlsHelper]'s current time
     *
     * @param elapsedTime the updated elapsedtime
     */
    private fun handleElapsedTimeUpdate(elapsedTime: Int?) {
        elapsedTime.notNull {
            playbackControlsHelper.updateElapsedTime(it)
        }
    }

    /**
     * Handle thumbnail state
     *
     * @param viewSpecificChanges Any viewSpecific changes for this viewState
     */
    private fun handleThumbnailState(viewSpecificChanges: () -> Unit) {
        // The view-specific change runs first, then the metadata thumbnail is shown. Rotation
        // stays on and the always-on display is turned off.
        viewSpecificChanges()
        metadataHelper.showThumbnail()
        enableRotation()
        disableAlwaysOnDisplay()
    }

    /**
     * Handle warning state
     *
     * @param viewSpecificChanges Any viewSpecific changes for this viewState
     */
    private fun handleWarningState(viewSpecificChanges: () -> Unit) {
        // Controls are disabled and the thumbnail shown before the view-specific change runs,
        // which is the reverse of handleThumbnailState.
        playbackControlsHelper.disableControls()
        metadataHelper.showThumbnail()
        viewSpecificChanges()
        enableRotation()
        disableAlwaysOnDisplay()
    }

    /**
     * Handle loading state
     *
     * @param viewSpecificChanges Any viewSpecific changes for this viewState
     */
    private fun handleLoadingState(viewSpecificChanges: () -> Unit) {
        // Loading keeps the display on and hides any error overlay, just like PLAYING.
        viewSpecificChanges()
        errorOverlay.visibility = View.GONE
        enableRotation()
        enableAlwaysOnDisplay()
    }

    /**
     * Handles updates for [viewModel]s [DownloadPlayerViewModel.getVideoLengthLiveData]
     *
     * It'll update the [playbackControlsHelper]'s total time
     *
     * @param videoLength The updated length
     */
    private fun handleVideoLengthUpdate(videoLength: Int?) {
        videoLength.notNull {
            // Set as a property, unlike elapsed time, which goes through a method call.
            playbackControlsHelper.totalTime = it
        }
    }

    /**
     * Handle the current view state
     *
     * Receives the view state from [playerViewStateObserver]
     *
     * @param newViewState the current view state to handle
     */
    override fun handleNewViewState(newViewState: PlayerViewState) {
        // For example, THUMBNAIL calls playbackControlsHelper.showThumbnail, then
        // metadataHelper.showThumbnail, enables rotation and turns always-on off. PAUSED touches
        // neither the thumbnails nor the error overlay. Every branch except else enables rotation.
        when (newViewState) {
            READY_TO_CAST, THUMBNAIL -> handleThumbnailState {
                playbackControlsHelper.showThumbnail()
            }
            PLAYING -> {
                playbackControlsHelper.startPlayback()
                metadataHelper.hideThumbnail()
                errorOverlay.visibility = View.GONE
                enableRotation()
                enableAlwaysOnDisplay()
            }
            PAUSED -> {
                playbackControlsHelper.pausePlayback()
                enableRotation()
                disableAlwaysOnDisplay()
            }
            LOADING_WITH_THUMBNAIL -> handleLoadingState {
                playbackControlsHelper.showLoadingViewWithThumbnail()
                metadataHelper.showThumbnail()
            }
            LOADING_WITH_THUMBNAIL_AND_PROGRESS -> handleLoadingState {
                playbackControlsHelper.showLoadingViewWithThumbnailAndProgress()
                metadataHelper.showThumbnail()
            }
            LOADING -> handleLoadingState {
                playbackControlsHelper.showLoadingView()
            }
            THUMBNAIL_WITH_PROGRESS -> handleThumbnailState {
                playbackControlsHelper.showThumbnailWithProgress()
            }
            THUMBNAIL_NO_CONTROLS -> handleThumbnailState {
                playbackControlsHelper.showThumbnailWithoutControls()
            }
            // Warning criteria
            WARNING_DECODER_ONLY, WARNING_NOT_PLAYABLE, WARNING_SUBSCRIPTION_REQUIRED -> handleWarningState {
                // The warning states only log here; their visible effect comes from
                // handleWarningState.
                Log.w(TAG, "Received unsupported player view state (warning): $newViewState")
            }
            else -> Log.d(TAG, "Unhandled player view state update: $newViewState")
        }

        // Stored after the branch runs, so currentViewState always holds the last state received.
        currentViewState = newViewState
    }

    /**
     * Download-button callbacks from metadataHelper; only cancel and delete reach the view model.
     */
    override fun onCancelDownloadClicked() {
        viewModel.requestCancelDownload()
    }

    override fun onDeleteDownloadClicked() {
        viewModel.requestDeleteDownload()
    }

    /**
     * Left empty because this activity is the download player.
     */
    override fun onNavigateToDownloadPlayerClicked() {
        // Do nothing
    }

    override fun onRequestDownloadClicked() {
        // Do nothing
    }

    companion object {
        /**
         * Log tag for the view-state warning and debug messages in handleNewViewState.
         */
        private const val TAG = "DownloadPlayerActivity"
    }
}
