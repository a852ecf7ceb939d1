/*
 * Hosts the player inside an Android FrameLayout. Construction inflates the layout, creates an
 * event component under a fresh random id and injects the lateinit fields. Once the lifecycle
 * helper reports attachment, start builds the view models and launches one collector per store on
 * the owner's lifecycle scope. Player output events come to handlePlayerOutputEvent, which toggles
 * panels and drives the playback and media controls. Controller and screen modes requested before
 * start are stored and replayed once the player view model exists.
 */
package com.dornemex.onrewind.ui

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.BroadcastReceiver
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.util.Rational
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dornemex.onrewind.OnRewind
import com.dornemex.onrewind.R
import com.dornemex.onrewind.chromecast.CastManager
import com.dornemex.onrewind.databinding.OnrewindFragmentPlayerBinding
import com.dornemex.onrewind.di.EventComponent
import com.dornemex.onrewind.di.EventModule
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.di.stats.StatsComponentContainer
import com.dornemex.onrewind.domain.models.event.SportType
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.ScreenMode
import com.dornemex.onrewind.feature.player.PlayerOutputEvent
import com.dornemex.onrewind.feature.player.model.ui.ErrorUiState
import com.dornemex.onrewind.feature.player.model.ui.EventUiState
import com.dornemex.onrewind.feature.player.model.ui.PlaceholderUiState
import com.dornemex.onrewind.ui.mapper.VideoSourceToOnrewindSourceMapper
import com.dornemex.onrewind.ui.markerfilter.MarkerFiltersViewModel
import com.dornemex.onrewind.ui.matchcast.MatchcastViewModel
import com.dornemex.onrewind.ui.periodselector.PeriodSelectorViewModel
import com.dornemex.onrewind.ui.player.WrapperSource
import com.dornemex.onrewind.ui.player.core.OnRewindPlaybackPresenter
import com.dornemex.onrewind.ui.player.core.OnRewindVideoPlayerView
import com.dornemex.onrewind.ui.player.core.VideoPlayback
import com.dornemex.onrewind.ui.player.exo.ExoPlayerView
import com.dornemex.onrewind.ui.player.mediacontroller.IconStorage
import com.dornemex.onrewind.ui.player.mediacontroller.controller.OnRewindControllerView
import com.dornemex.onrewind.ui.player.wrapper.WrapperPresenter
import com.dornemex.onrewind.ui.player.wrapper.WrapperView
import com.dornemex.onrewind.ui.settings.SettingsViewModel
import com.dornemex.onrewind.ui.stats.cycling.CyclingStatsView
import com.dornemex.onrewind.ui.stats.football.FootballStatsView
import com.dornemex.onrewind.ui.stats.football.FootballStatsViewModel
import com.dornemex.onrewind.ui.stats.handball.HandballStatsView
import com.dornemex.onrewind.ui.stats.handball.HandballStatsViewModel
import com.dornemex.onrewind.ui.tutorial2.TutorialViewModel
import com.dornemex.onrewind.ui.util.OnRewindLifecycleHelper
import com.dornemex.onrewind.ui.util.PlayerMinimizeMaximizeHelper
import com.dornemex.onrewind.ui.util.getViewModelProvider
import com.galvimex.onrewind.ui.util.viewrenderer.ViewRenderer
import java.util.UUID
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The SDK's player: it loads the event of [parameters], shows the loading, error, placeholder or
 * player scene, and drives the host's player wrapper with the controller, time wheel and the
 * panels (periods, marker filter, settings, tutorial, matchcast, stats) on top of it. It starts
 * when it is attached under a lifecycle owner (an Activity).
 */
class OnRewindPlayerView(
    context: Context,
    private val parameters: PlayerParameters,
) : FrameLayout(context), StatsComponentContainer {

    /**
     * Expected to be set by the inject call in init; start, updatePlayer and viewModel read them.
     */
    lateinit var iconStorage: IconStorage
    lateinit var viewRenderer: ViewRenderer
    lateinit var sourceMapper: VideoSourceToOnrewindSourceMapper
    /**
     * Prefixes every view model key built in viewModel, so player views with different keys keep
     * separate view models in one provider.
     */
    lateinit var vmKey: String

    /**
     * The host's answer when the user leaves the enriched (fullscreen) mode.
     */
    interface ExitEnrichModeHandler {
        fun onExitRequested()
    }

    /**
     * Called from handlePlayerOutputEvent on each seekable progress update, after the media
     * controls have been updated.
     */
    interface OnProgressUpdateListener {
        fun onProgress(progress: Progress)
    }

    /**
     * Called only when the picture-in-picture ability changes, not on every report.
     */
    interface OnPlayerCanGoPictureInPictureListener {
        fun onChange(canGo: Boolean)
    }

    var onProgressUpdateListener: OnProgressUpdateListener? = null
    var onPlayerCanGoPictureInPictureListener: OnPlayerCanGoPictureInPictureListener? = null
    private var exitEnrichModeHandler: ExitEnrichModeHandler? = null

    /**
     * Inflated with this view as parent and attached at once, so the layout is a child of this
     * view from construction onwards.
     */
    private val binding = OnrewindFragmentPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private val lifecycleHelper = OnRewindLifecycleHelper(this)
    /**
     * Each view instance builds its own event component from a new UUID string.
     */
    private val eventComponent: EventComponent = OnRewind.sdkComponent.createEventComponent(EventModule(UUID.randomUUID().toString()))
    /**
     * Created on first read, by openStats or getStatsComponent, whichever comes first.
     */
    private val stats: StatsComponent by lazy { eventComponent.createStatsComponent() }
    /**
     * Set only in start. requestControllerMode and requestScreenMode check isInitialized before
     * using it; the other users run after start.
     */
    private lateinit var playerViewModel: PlayerViewModel

    /**
     * The playback view made by the first updatePlayer. It is null until then, so output events
     * that need it are dropped before that.
     */
    private var videoPlayerView: OnRewindVideoPlayerView<*, *, *>? = null
    /**
     * Updated on every updatePlayer call. openStats picks the page from it: null, or any sport
     * other than handball and cycling, gets football.
     */
    private var statsSportType: SportType? = null
    /**
     * Kept so that a mode asked for before start is applied once the view model exists.
     * requestedScreenMode is also the value that ToggleFullscreen flips.
     */
    private var requestedControllerMode: MediaControllerMode? = null
    private var requestedScreenMode: ScreenMode? = null
    /**
     * Starts false, so a first report of false does not notify the listener.
     */
    private var canEnterPictureInPicture = false

    /**
     * The Activity this view runs in, if its context leads to one.
     */
    val activityAttachedTo: Activity?
        get() {
            // Walks the ContextWrapper chain. A themed wrapper around an Activity yields the
            // Activity; an Application, whose base context is not a wrapper, ends the loop and
            // yields null.
            var ctx: Context? = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) return ctx
                ctx = ctx.baseContext
            }
            return null
        }

    init {
        // Runs after the property initializers above it, so eventComponent already exists when
        // inject is called.
        eventComponent.inject(this)
    }

    /**
     * Gives stats pages the same lazily made component that openStats uses.
     */
    override fun getStatsComponent(): StatsComponent = stats

    fun setExitEnrichModeHandler(handler: ExitEnrichModeHandler?) {
        exitEnrichModeHandler = handler
    }

    fun requestControllerMode(mode: MediaControllerMode) {
        requestedControllerMode = mode
        // Before start, only the request is stored; start replays it.
        if (::playerViewModel.isInitialized) playerViewModel.updateControllerMode(mode)
    }

    fun requestScreenMode(mode: ScreenMode) {
        requestedScreenMode = mode
        if (::playerViewModel.isInitialized) playerViewModel.updateScreenMode(mode)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // start runs only when the helper's onAttach returns true, and the helper itself serves as
        // the lifecycle owner.
        if (lifecycleHelper.onAttach()) start(lifecycleHelper)
    }

    override fun onDetachedFromWindow() {
        // The helper is told before the superclass detach runs.
        lifecycleHelper.onDetach()
        super.onDetachedFromWindow()
    }

    private fun start(owner: LifecycleOwner) {
        val events = eventComponent.eventsDI()
        viewRenderer.setRootView(this)
        val container = binding.container
        // The tutorial panel gets the same renderer whose root view was just set to this view.
        container.tutorial2.viewRenderer = viewRenderer

        // Must exist before the mode replays below and before any collector reads its state.
        playerViewModel = viewModel { PlayerViewModel(events.providePlayerStore(parameters)) }
        requestedControllerMode?.let(playerViewModel::updateControllerMode)
        requestedScreenMode?.let(playerViewModel::updateScreenMode)
        // Registered with the owner's lifecycle, so it receives that owner's lifecycle events.
        owner.lifecycle.addObserver(playerViewModel)

        val periods = viewModel { PeriodSelectorViewModel(events.providePeriodsStore()) }
        val filters = viewModel { MarkerFiltersViewModel(events.provideMarkerFilterStore()) }
        val settings = viewModel { SettingsViewModel(events.provideSettingsStore()) }
        val tutorial = viewModel { TutorialViewModel(events.provideTutorialStore()) }
        val matchcast = viewModel { MatchcastViewModel(events.provideMatchcastStore()) }

        // Each store gets its own coroutine on the owner's lifecycle scope, so all of them end
        // when that scope is cancelled.
        owner.lifecycleScope.launch {
            OnRewindPlayerViewPlayerObserver(playerViewModel.state.filterNotNull(), this@OnRewindPlayerView, owner, binding.viewSwitcher)(this)
        }
        owner.lifecycleScope.launch {
            // Output events that are not PlayerOutputEvent are ignored.
            playerViewModel.outputEvent.collect { (it as? PlayerOutputEvent)?.let(::handlePlayerOutputEvent) }
        }
        owner.lifecycleScope.launch {
            // Picture-in-picture state is derived from non-null player states and collected by a
            // collector that holds this view.
            OnRewindPlayerViewPipStateFlow(playerViewModel.state.filterNotNull()).collect(OnRewindPlayerViewPipParamsCollector(this@OnRewindPlayerView))
        }
        owner.lifecycleScope.launch {
            OnRewindPlayerViewPeriodsObserver(periods.state.filterNotNull(), container.periodSelector)(this)
        }
        owner.lifecycleScope.launch {
            OnRewindPlayerViewFilterMarkersObserver(filters.state.filterNotNull(), container.markerFilterView)(this)
        }
        owner.lifecycleScope.launch { collectSettingsState(settings.state.filterNotNull(), container.settingsView) }
        owner.lifecycleScope.launch { collectTutorialState(tutorial.state.filterNotNull(), container.tutorial2) }
        owner.lifecycleScope.launch {
            OnRewindPlayerViewMatchcastObserver(matchcast.state.filterNotNull(), container.matchcastView)(this)
        }
        // The restore button goes through the view model rather than maximising the player
        // directly.
        container.restorePlayer.setOnClickListener { playerViewModel.restorePlayer() }

        // The play/pause action of the picture-in-picture window comes back as a broadcast.
        val pipControl = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Reads pipUiState when the broadcast arrives, so the current store state is used.
                // An intent without the extra counts as play.
                val pip = playerViewModel.storeState.pipUiState
                if (intent.getBooleanExtra(EXTRA_PLAY, true)) pip.play() else pip.pause()
            }
        }
        // Registered as not exported. The PendingIntent built in buildPipParamsForPlayback names
        // this package, so its broadcast reaches this receiver.
        androidx.core.content.ContextCompat.registerReceiver(
            context, pipControl, IntentFilter(ACTION_PIP_CONTROL), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Unregistered when the owner is destroyed, to pair the registration above; without this,
        // the receiver would stay registered on the context after the owner is gone.
        owner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = context.unregisterReceiver(pipControl)
        })
    }

    /**
     * The key is vmKey, a colon and the class's canonical name; for example, key a and
     * PlayerViewModel give a: followed by that name. A view model already stored under the key is
     * reused instead of calling create.
     */
    private inline fun <reified VM : androidx.lifecycle.ViewModel> viewModel(crossinline create: () -> VM): VM =
        getViewModelProvider { create() }["$vmKey:${VM::class.java.canonicalName}", VM::class.java]


    internal fun updatePlaceholder(placeholder: PlaceholderUiState) {
        binding.playerPlaceholder.state = placeholder
    }

    internal fun updateErrorScreen(error: ErrorUiState) {
        binding.errorScreenView.state = error
    }

    /**
     * The first Player scene builds the playback (the host's wrapper if it gave one, else the
     * SDK's own ExoPlayer, with Chromecast if enabled), the controller over it and the presenter
     * between them; later scenes update them.
     */
    internal fun updatePlayer(lifecycleOwner: LifecycleOwner, info: EventUiState) {
        // Stored on every update, so openStats sees the latest sport.
        statsSportType = info.statsSportType
        binding.container.minimizedPlayerPlayPauseControls.state = info.minimizedPlayPauseState
        val current = videoPlayerView
        val playerView = if (current == null) {
            val wrapper = parameters.wrapper
            val scope = lifecycleOwner.lifecycleScope
            val controller = OnRewindControllerView(context, iconStorage, info.controllerUiState, scope)
            when {
                // A host wrapper takes precedence: when one is given, isChromecastEnabled is not
                // read.
                wrapper != null -> OnRewindVideoPlayerView(context, controller, OnRewindPlaybackPresenter<WrapperView, String?, WrapperPresenter<*>>(WrapperView(context, wrapper, scope), info.playbackUiState, scope), lifecycleOwner.lifecycle)
                parameters.isChromecastEnabled -> CastManager(context).wrapPlayer(controller, scope, info.playbackUiState, lifecycleOwner.lifecycle)
                else -> OnRewindVideoPlayerView(context, controller, OnRewindPlaybackPresenter<ExoPlayerView, Uri, VideoPlayback<Uri>>(ExoPlayerView(context, scope), info.playbackUiState, scope), lifecycleOwner.lifecycle)
            }.also {
                // Stored before being added to the container, and from then on every call takes
                // the else branch.
                videoPlayerView = it
                binding.container.playerContainer.addView(it)
            }
        } else {
            // Reuses the existing view and pushes this info's controller and playback states into
            // it.
            current.mediaControls.controllerState = info.controllerUiState
            current.playback.playbackUiState = info.playbackUiState
            current
        }
        // A source is applied only when it differs from the current one and its kind matches the
        // setup: a WrapperSource only with a host wrapper, any other source only without one. For
        // example, with no wrapper a WrapperSource is dropped and the player keeps its current
        // source.
        val source = info.source?.let(sourceMapper::mapFrom)
        @Suppress("UNCHECKED_CAST")
        if (source != null && source != playerView.source && (source is WrapperSource) == (parameters.wrapper != null)) {
            (playerView as OnRewindVideoPlayerView<*, Any?, *>).source = source
        }
    }

    /**
     * Uses the lifecycle helper as owner, the same owner start runs under.
     */
    internal fun initPlayer(info: EventUiState) = updatePlayer(lifecycleHelper, info)

    internal fun setCanEnterPictureInPicture(canGo: Boolean) {
        // Notifies only when the value changes.
        if (canEnterPictureInPicture != canGo) {
            canEnterPictureInPicture = canGo
            onPlayerCanGoPictureInPictureListener?.onChange(canGo)
        }
    }

    /**
     * Picture-in-picture parameters with one action: pause while playing, play otherwise.
     */
    internal fun buildPipParamsForPlayback(state: PlaybackState): PictureInPictureParams {
        // The window aspect ratio is always 16:9, whatever the video is.
        val builder = PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9))
        val playing = state == PlaybackState.PLAYING
        // EXTRA_PLAY carries the opposite of playing. For example, PLAYING gives play=false, so
        // the receiver pauses; PAUSED or any other state gives true.
        val label = if (playing) "Pause" else "Play"
        // Request code 0 with FLAG_UPDATE_CURRENT, so each build updates the extras of the same
        // pending intent rather than creating a new one.
        val intent = PendingIntent.getBroadcast(
            context, 0, Intent(ACTION_PIP_CONTROL).setPackage(context.packageName).putExtra(EXTRA_PLAY, !playing),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val icon = Icon.createWithResource(context, if (playing) R.drawable.onrewind_ic_pip_pause else R.drawable.onrewind_ic_pip_play)
        return builder.setActions(listOf(RemoteAction(icon, label, label, intent))).build()
    }

    internal fun handlePlayerOutputEvent(event: PlayerOutputEvent) {
        val container = binding.container
        // Events that need the player view do nothing until the first updatePlayer has created it.
        val playerView = videoPlayerView
        when (event) {
            is PlayerOutputEvent.SelectVideoTrack -> playerView?.playback?.selectVideoTrack(event.track)
            is PlayerOutputEvent.SelectAudioTrack -> playerView?.playback?.selectAudioTrack(event.track)
            is PlayerOutputEvent.SelectPlaybackSpeed -> playerView?.playback?.selectPlaybackSpeed(event.speed)
            is PlayerOutputEvent.UpdateControllerVisibility -> playerView?.mediaControls?.updateVisibility(event.visibility)
            PlayerOutputEvent.OpenTutorial -> container.tutorial2.isVisible = true
            // The tutorial is reset before it is hidden.
            PlayerOutputEvent.CloseTutorial -> container.tutorial2.also { it.reset() }.isVisible = false
            // Toggles against the last requested mode, not the one actually shown. A null request
            // counts as not fullscreen, so the first toggle asks for FULLSCREEN.
            PlayerOutputEvent.ToggleFullscreen -> requestScreenMode(
                if (requestedScreenMode == ScreenMode.FULLSCREEN) ScreenMode.NORMAL else ScreenMode.FULLSCREEN
            )
            // Picture-in-picture needs API 26. On older devices, or with no Activity found, the
            // event does nothing. The params are built as if playing, so the first action offered
            // is pause.
            PlayerOutputEvent.EnterPip -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activityAttachedTo?.enterPictureInPictureMode(buildPipParamsForPlayback(PlaybackState.PLAYING))
            }
            PlayerOutputEvent.ExitPip -> Unit
            PlayerOutputEvent.RestorePlayer -> PlayerMinimizeMaximizeHelper.maximizePlayer(binding, animated = true)
            PlayerOutputEvent.OpenPeriodSelector -> container.periodSelector.isVisible = true
            PlayerOutputEvent.ClosePeriodSelector -> container.periodSelector.isVisible = false
            PlayerOutputEvent.OpenMarkerFilter -> container.markerFilterView.isVisible = true
            PlayerOutputEvent.CloseMarkerFilter -> container.markerFilterView.isVisible = false
            PlayerOutputEvent.OpenSettings -> container.settingsView.isVisible = true
            PlayerOutputEvent.CloseSettings -> container.settingsView.isVisible = false
            PlayerOutputEvent.OpenStats -> openStats()
            // Hides the page and maximises the player that openStats minimised.
            PlayerOutputEvent.CloseStats -> {
                container.statsView.isVisible = false
                PlayerMinimizeMaximizeHelper.maximizePlayer(binding, animated = true)
            }
            // Three exit requests share one host callback; when no handler is set, they are
            // dropped.
            PlayerOutputEvent.RequestExitEnrichedMode,
            PlayerOutputEvent.RequestExitFullscreen,
            PlayerOutputEvent.RequestExitFromNormalLandscape -> exitEnrichModeHandler?.onExitRequested()
            is PlayerOutputEvent.UpdateSeekableControlsProgress -> {
                playerView?.mediaControls?.updateSeekableProgress(event.seekbar, event.timewheel)
                // The listener gets the progress after the controls have been updated.
                onProgressUpdateListener?.onProgress(event.progress)
            }
            is PlayerOutputEvent.UpdateProgressLabels -> playerView?.mediaControls?.seekLabels = event.labels
            is PlayerOutputEvent.Seek -> playerView?.let { view -> lifecycleHelper.lifecycleScope.launch { view.playback.seek(event.seek) } }
            is PlayerOutputEvent.GoLive -> playerView?.playback?.goLive()
            is PlayerOutputEvent.RequestPlaybackState -> playerView?.playback?.requestPlaybackState(event.state)
            // Like the other panels, matchcast only changes visibility here; its content comes
            // from its own collector in start.
            PlayerOutputEvent.OpenMatchcast -> container.matchcastView.isVisible = true
            PlayerOutputEvent.CloseMatchcast -> container.matchcastView.isVisible = false
            is PlayerOutputEvent.TimeWheelSmoothScrollToAngle -> playerView?.mediaControls?.smoothScrollTimeWheelToAngle(event.angleDegrees)
        }
    }

    /**
     * Shows the stats of the event's sport and minimises the player beside them; the stats page is
     * made once. The page's only output (its back button, a chosen player) closes the stats.
     */
    private fun openStats() {
        val container = binding.container
        // The page counts as built when the container has children. Reading stats here creates the
        // lazy component on the first open.
        if (container.statsView.childCount == 0) {
            val (page, pageViewModel) = when (statsSportType) {
                SportType.HANDBALL -> HandballStatsView(context, stats) to
                    viewModel { HandballStatsViewModel(stats.handballStatsDI.provideTabsStore()).apply { stats.inject(this) } }
                // The cycling page has no view model here, so no output of its own is collected to
                // close stats.
                SportType.CYCLING -> CyclingStatsView(context, eventComponent.eventsDI(), lifecycleHelper.lifecycleScope) to null
                else -> FootballStatsView(context, stats) to
                    viewModel { FootballStatsViewModel(stats.footballStatsDI.provideTabsStore()).apply { stats.inject(this) } }
            }
            container.statsView.addView(page)
            // Collected on the helper's scope; pageViewModel is non-null only for football and
            // handball.
            pageViewModel?.let { lifecycleHelper.lifecycleScope.launch { it.outputEvent.collect { playerViewModel.closeStats() } } }
        }
        container.statsView.isVisible = true
        // Minimised after the page is shown; CloseStats and RestorePlayer maximise it again.
        PlayerMinimizeMaximizeHelper.minimize(binding, animated = true)
    }

    companion object {
        /**
         * Shared by the picture-in-picture pending intent and the receiver registered in start.
         * Both must use the same values for the play/pause action to reach the player.
         */
        const val ACTION_PIP_CONTROL = "com.dornemex.onrewind.PIP_CONTROL"
        const val EXTRA_PLAY = "play"
    }
}
