/*
 * Abstract base activity for VOD playback: it inflates the VOD layout, wires up views and a
 * metadata helper, and drives the UI from the view model's LiveData. create calls initViews,
 * configurePlayer, registerObservers and loadContent in that order. initViews calls the subclass's
 * initMetadataHelper before it builds the PlaybackControlsHelper. Each PlayerViewState event is
 * routed through handleNewViewState, which toggles the overlays, rotation and always-on display,
 * then records currentViewState. Download button callbacks are forwarded to whichever of the two
 * checked view model types is in use. onDestroy detaches the error button listener and removes the
 * view-state, elapsed-time and length observers.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.vod

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.D2GConnectionWarningDialog
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastButton
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl
import mobi.zennotix.brinetix.pxtvui.ui.features.dtg.DownloadButtonClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewState
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlaybackControlsHelper
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlayerChromeCastView
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlayerErrorView
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * Represents the Activity that is able to start playback an VOD asset.
 */
abstract class VodPlayerActivity<M : BasePlayerViewModel, I> : BasePlayerActivity<M>(),
    DownloadButtonClickListener {

    private val tag = "VodPlayerActivity"

    private val extraDisconnectChromecast = "disconnect_chromecast"

    /* Views */
    private lateinit var toolbar: Toolbar
    override lateinit var metaDataView: ConstraintLayout
    private lateinit var chromeCastOverlay: PlayerChromeCastView
    lateinit var castButton: CastButton
    override lateinit var errorOverlay: PlayerErrorView

    /**
     * Assigned by the subclass in initMetadataHelper. initViews reads thumbnailView and
     * fullScreenViews from it straight afterwards, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var vodMetadataHelper: VodMetadataHelperInterface<I>

    override val defaultLayoutResourceId = R.layout.activity_player_vod
    override val fullscreenLayoutResourceId: Int = R.layout.activity_player_vod_fullscreen
    override val metadataLayoutResourceId: Int = R.layout.component_player_vod_meta

    /**
     * Decides in onRequestDownloadClicked whether a download starts at once or only after the
     * mobile-connection warning dialog. It starts false, so the dialog is shown until a subclass
     * sets this to true.
     */
    protected var hasWifi: Boolean = false
    override var currentViewState: PlayerViewState? = null

    internal var shouldPostponeTracking = false

    /* Observers */
    private val playerViewStateObserver = Observer<Event<PlayerViewState>> { event ->
        hideFullscreenError()
        // The fullscreen error is hidden on every emission. The state itself reaches
        // handleNewViewState only when getContentIfNotHandled yields a non-null value.
        event.getContentIfNotHandled().notNull { viewState -> handleNewViewState(viewState) }
    }

    private val elapsedTimeObserver = Observer<Int> { playbackControlsHelper.updateElapsedTime(it) }

    private val videoLengthObserver = Observer<Int> { playbackControlsHelper.totalTime = it }
    /**
     * This observer is not registered in registerObservers, so a subclass has to attach it. A null
     * DownloadInfo leaves the DTG button unchanged.
     */
    protected val vodDownloadButtonStateObserver: Observer<DownloadInfo?> = Observer {
        it.notNull { info -> vodMetadataHelper.configureDTGButton(info) }
    }

    private val connectedCastDeviceNameObserver = Observer<String> {
        // A null device name is shown as an empty string rather than being passed through as null.
        chromeCastOverlay.castDeviceName = it ?: ""
    }

    protected override open val analyticsTrackState: TrackState = TrackState.PROGRAM_DETAILS

    /**
     * The layout must be inflated before initViews, because every findViewById there depends on
     * it. The playback controls and the progress/fullscreen controls are hidden only after loading
     * has been started.
     */
    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        setContentView(defaultLayoutResourceId)

        initViews()
        configurePlayer()
        registerObservers()
        loadContent()
        playbackControlsHelper.showPlaybackControls(false)
        playbackControlsHelper.hideProgressAndFullScreenControls(false)
    }

    override fun onDestroy() {
        // This guard keeps onDestroy from throwing when the activity is destroyed before initViews
        // has assigned errorOverlay.
        if (::errorOverlay.isInitialized) {
            errorOverlay.onErrorButtonClickListener = null
        }
        viewModel.playerViewState.removeObservers(this)
        viewModel.elapsedTimeLiveData.removeObservers(this)
        viewModel.videoLengthLiveData.removeObservers(this)
        super.onDestroy()
    }

    override fun initViews() {
        super.initViews()

        toolbar = findViewById(R.id.toolbar)
        metaDataView = findViewById(R.id.vod_meta_scrollview_content)

        // rootView must be set here, because the PlaybackControlsHelper constructor below takes it
        // as an argument.
        rootView = findViewById(R.id.player_root_constraintlayout)

        initMetadataHelper()

        // The helper is built after initMetadataHelper because it takes the helper's thumbnail
        // view and its extra fullscreen views.
        val playbackControlsHelper = PlaybackControlsHelper(rootView, playerView, vodMetadataHelper.thumbnailView).also {
            it.otherFullscreenViews = vodMetadataHelper.fullScreenViews
        }
        this.playbackControlsHelper = playbackControlsHelper

        errorOverlay = findViewById(R.id.error_overlay)
        chromeCastOverlay = findViewById(R.id.chromecast_overlay)

        setUpToolbar(toolbar)

        // The activity itself receives the player-control interactions and the cast overlay
        // clicks.
        playbackControlsHelper.onPlayerControlsInteractionListener = this
        chromeCastOverlay.onClickListener = this
    }

    /**
     * Implementations must assign vodMetadataHelper, since initViews uses it immediately after
     * this call.
     */
    abstract fun initMetadataHelper()

    override fun registerObservers() {
        /* Observe the player view state */
        viewModel.playerViewState.observe(this, playerViewStateObserver)

        /* Observe the elapsed time */
        viewModel.elapsedTimeLiveData.observe(this, elapsedTimeObserver)

        /* Observe the video length */
        viewModel.videoLengthLiveData.observe(this, videoLengthObserver)

        /* Subscription to DeviceName Changes */
        CastStateProviderImpl.getInstance().deviceName().observe(this, connectedCastDeviceNameObserver)
    }

    /**
     * If hasWifi is true, the download request goes straight to the view model. If it is false,
     * the request is sent only from the dialog's confirm callback, so dismissing the dialog
     * requests nothing.
     */
    override fun onRequestDownloadClicked() {
        if (hasWifi) {
            triggerRequestDownload()
        } else {
            D2GConnectionWarningDialog().showMobileConnectionWarningDialog(this) {
                triggerRequestDownload()
            }
        }
    }

    private fun triggerRequestDownload() {
        // If the view model is neither of these two types, the request is silently dropped, and
        // the same holds for cancel and navigate below.
        if (viewModel is VodEpisodePlayerViewModel) {
            (viewModel as VodEpisodePlayerViewModel).requestStartDownload()
        } else if (viewModel is VodMoviePlayerViewModel) {
            (viewModel as VodMoviePlayerViewModel).requestStartDownload()
        }
    }

    /**
     * Delete requests are ignored in this player.
     */
    override fun onDeleteDownloadClicked() {
        /* Do nothing*/
    }

    override fun onCancelDownloadClicked() {
        if (viewModel is VodEpisodePlayerViewModel) {
            (viewModel as VodEpisodePlayerViewModel).requestCancelDownload()
        } else if (viewModel is VodMoviePlayerViewModel) {
            (viewModel as VodMoviePlayerViewModel).requestCancelDownload()
        }
    }

    override fun onNavigateToDownloadPlayerClicked() {
        if (viewModel is VodEpisodePlayerViewModel) {
            (viewModel as VodEpisodePlayerViewModel).navigateToDownloadPlayer()
        } else if (viewModel is VodMoviePlayerViewModel) {
            (viewModel as VodMoviePlayerViewModel).navigateToDownloadPlayer()
        }
    }

    /*********************************
     ** State  Handling
     */

    override fun handleNewViewState(newViewState: PlayerViewState) {
        /*
            Handle the view state
         */
        when (newViewState) {
            // Both cast states share one handler; the flag tells the overlay whether a session is
            // active (false) or only available (true).
            PlayerViewState.CASTING -> handleCastState(false)
            PlayerViewState.READY_TO_CAST -> handleCastState(true)
            // Playback hides the thumbnail and both overlays, allows rotation and keeps the screen
            // on.
            PlayerViewState.PLAYING -> {
                playbackControlsHelper.startPlayback()
                vodMetadataHelper.hideThumbnail()

                errorOverlay.visibility = View.GONE
                chromeCastOverlay.visibility = View.GONE

                enableRotation()
                enableAlwaysOnDisplay()
            }
            // Pausing lets the screen sleep again but leaves the error overlay's visibility as it
            // was.
            PlayerViewState.PAUSED -> {
                playbackControlsHelper.pausePlayback()

                chromeCastOverlay.visibility = View.GONE

                enableRotation()
                disableAlwaysOnDisplay()
            }
            PlayerViewState.LOADING ->
                handleLoadingState { playbackControlsHelper.showLoadingView() }

            PlayerViewState.LOADING_WITH_THUMBNAIL ->
                handleLoadingState { playbackControlsHelper.showLoadingViewWithThumbnail() }

            PlayerViewState.LOADING_WITH_THUMBNAIL_AND_PROGRESS ->
                handleLoadingState { playbackControlsHelper.showLoadingViewWithThumbnailAndProgress() }

            PlayerViewState.THUMBNAIL ->
                handleThumbnailState { playbackControlsHelper.showThumbnail() }

            PlayerViewState.THUMBNAIL_WITH_PROGRESS ->
                handleThumbnailState { playbackControlsHelper.showThumbnailWithProgress() }

            PlayerViewState.THUMBNAIL_NO_CONTROLS ->
                handleThumbnailState { playbackControlsHelper.showThumbnailWithoutControls() }

            // Content that cannot be played disables the controls and shows the thumbnail with the
            // not-playable overlay. Rotation is left unchanged.
            PlayerViewState.WARNING_NOT_PLAYABLE -> {
                playbackControlsHelper.disableControls()
                vodMetadataHelper.showThumbnail()
                vodMetadataHelper.showNotPlayableOverlay()
                chromeCastOverlay.visibility = View.GONE

                disableAlwaysOnDisplay()
            }
            else -> Unit
        }

        // This is recorded even for states the when falls through with Unit, so currentViewState
        // always holds the latest state received.
        currentViewState = newViewState
    }

    /**
     * Updates the UI to show the cast overlay in the casting or ready-to-cast state
     */
    private fun handleCastState(readyToCast: Boolean) {
        // While casting or ready to cast, the controls are disabled, rotation is locked and the
        // screen may sleep, because playback is not on this device.
        playbackControlsHelper.disableControls()
        chromeCastOverlay.visibility = View.VISIBLE
        chromeCastOverlay.setReadyToCastState(readyToCast)
        vodMetadataHelper.showThumbnail()

        disableRotation()
        disableAlwaysOnDisplay()
    }

    /**
     * The three loading states differ only in the helper call passed in. For example,
     * LOADING_WITH_THUMBNAIL passes showLoadingViewWithThumbnail, after which both overlays are
     * hidden and the screen is kept on.
     */
    private fun handleLoadingState(function: () -> Unit) {
        function.invoke()
        errorOverlay.visibility = View.GONE
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        enableAlwaysOnDisplay()
    }

    /**
     * The thumbnail states run the given helper call, show the thumbnail and hide the cast
     * overlay. Unlike loading, they let the screen sleep and leave the error overlay untouched.
     */
    private fun handleThumbnailState(function: () -> Unit) {
        function.invoke()
        vodMetadataHelper.showThumbnail()
        chromeCastOverlay.visibility = View.GONE
        enableRotation()
        disableAlwaysOnDisplay()
    }
}
