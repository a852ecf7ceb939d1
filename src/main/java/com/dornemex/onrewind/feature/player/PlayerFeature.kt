/*
 * Turns the player's inputs into a new state plus commands, output events for the view and
 * follow-up inputs. Lifecycle inputs start and stop loading and polling. Loaded configurations and
 * events go through reduceInternal, which maps the event with mapEventInfo and picks the scene.
 * Controller, play-pause, playback and UI inputs each have their own reducer. Controller
 * visibility is assigned only in the NewVisibilityEvent branch; other branches request a change by
 * feeding that input back. As a result, one place decides visibility and the hide timer.
 */
package com.dornemex.onrewind.feature.player

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.cancel
import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleGabaFeature
import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.kmm.gaba.base.next3.next
import com.dornemex.kmm.gaba.base.next3.nextCmd
import com.dornemex.kmm.gaba.base.next3.nextEvent
import com.dornemex.kmm.gaba.base.next3.nextInput
import com.dornemex.onrewind.domain.models.DirectVideoExternalEventConfig
import com.dornemex.onrewind.domain.models.SportExternalEventConfig
import com.dornemex.onrewind.domain.models.event.EventConfiguration
import com.dornemex.onrewind.domain.models.event.EventError
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.EventType
import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.OnRewindModule
import com.dornemex.onrewind.domain.models.event.PeriodsType
import com.dornemex.onrewind.domain.models.event.PlayerData
import com.dornemex.onrewind.domain.models.event.SportType
import com.dornemex.onrewind.domain.models.event.Stream
import com.dornemex.onrewind.domain.models.event.StreamType
import com.dornemex.onrewind.domain.models.event.TimelineData
import com.dornemex.onrewind.domain.models.event.TimelineInfo
import com.dornemex.onrewind.domain.models.event.TimelineType
import com.dornemex.onrewind.domain.models.event.VendorStream
import com.dornemex.onrewind.domain.models.event.VendorVideo
import com.dornemex.onrewind.domain.models.event.buildLinearMarkerTime
import com.dornemex.onrewind.domain.models.event.hasVideo
import com.dornemex.onrewind.domain.models.event.isLive
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.SeekEvent
import com.dornemex.onrewind.domain.models.player.Visibility
import com.dornemex.onrewind.domain.models.player.VisibilityEvent
import com.dornemex.onrewind.domain.models.player.isFullscreen
import com.dornemex.onrewind.domain.repository.OnRewindEventsRepository
import com.dornemex.onrewind.feature.player.cmd.AutoRefreshEventCmd
import com.dornemex.onrewind.feature.player.cmd.HideControllerCmd
import com.dornemex.onrewind.feature.player.cmd.LoadExternalConfigCmd
import com.dornemex.onrewind.feature.player.model.InternalPlayerScene
import com.dornemex.onrewind.feature.player.model.InternalPlayerState
import com.dornemex.onrewind.feature.player.util.ControllerVisibilityUtil
import com.dornemex.onrewind.feature.player.util.DirectVideoEventInfoBuilder
import korlibs.time.DateTime
import java.io.IOException
import kotlin.math.roundToLong

/**
 * Every reducer here returns this: the next state together with what next, nextCmd, nextEvent and
 * nextInput attach, which are commands, output events and follow-up inputs.
 */
private typealias PlayerNext = Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>

/**
 * The player of one event: loads its configuration when the view appears (re-polled while it is
 * shown), picks the scene (loading, error, placeholder or player), and turns controller, playback
 * and the other features' inputs into requests for the video player and the view.
 */
class PlayerFeature(
    private val repository: OnRewindEventsRepository,
) : LifecycleGabaFeature<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput> {

    companion object {
        /**
         * Only the event configuration is given; the rest starts from defaults: inactive, loading
         * scene, no external config and no progress.
         */
        fun initialState(eventConfiguration: EventConfiguration) = PlayerFeatureState(eventConfiguration)
    }

    // Nothing is dispatched at creation; loading waits for the first OnAppear.
    override fun initialInputs(state: PlayerFeatureState): List<PlayerInput> = listOf()

    /**
     * Appearing loads the configuration, from the start when nothing is shown yet or the last load
     * failed; otherwise only the polling of a sport event restarts. Disappearing stops the polling
     * and the pending hide of the controls.
     */
    override fun reduceLifecycleInput(state: PlayerFeatureState, input: LifecycleInput): PlayerNext = when (input) {
        LifecycleInput.OnAppear -> {
            val external = state.externalEventConfig
            val active = state.copy(isActive = true)
            val next: PlayerNext = when {
                // A missing external config means nothing was loaded yet. An Error scene means the
                // last load failed. Either way the scene goes back to Loading with the error
                // cleared, and the whole load runs again.
                external == null || state.observableState.scene == InternalPlayerScene.Error ->
                    withNewObservableState(active) { it.copy(scene = InternalPlayerScene.Loading, eventError = null) }
                        .nextCmd(LoadExternalConfigCmd(repository, state.eventConfiguration))
                // An already loaded sport config only restarts its polling by event id. A direct
                // video config needs nothing, since its event info was built locally.
                external is SportExternalEventConfig -> active.nextCmd(AutoRefreshEventCmd(repository, external.eventId))
                else -> active.next()
            }
            // The playback error's retry: a failed player is asked to play again, which prepares it anew.
            if (state.observableState.videoPlayerState.playerState is PlayerState.Error) {
                // The play request is added on top of whichever branch was chosen above, so it
                // also goes out while a reload starts.
                next.nextEvent(InternalPlayerOutputEvent.RequestPlaybackState(PlaybackState.PLAYING))
            } else next
        }
        // Only polling and the pending hide are cancelled; the loaded event and scene stay, so the
        // next OnAppear can resume without a reload.
        LifecycleInput.OnDisappear -> state.copy(isActive = false)
            .nextCmd(AutoRefreshEventCmd::class.cancel(), HideControllerCmd::class.cancel())
    }

    // Routes each input group to its own reducer; lifecycle inputs arrive separately through
    // reduceLifecycleInput.
    override fun reduce(state: PlayerFeatureState, input: PlayerInput): PlayerNext = when (input) {
        is PlayerInput.Internal -> reduceInternal(state, input)
        is PlayerInput.Controller -> reduceController(state, input)
        is PlayerInput.PlayPause -> reducePlayPause(state, input)
        is PlayerInput.Playback -> reducePlayback(state, input)
        is PlayerInput.Ui -> reduceUi(state, input)
    }

    private fun reduceInternal(state: PlayerFeatureState, input: PlayerInput.Internal): PlayerNext = when (input) {
        is PlayerInput.Internal.ExternalEventConfigLoaded -> {
            // The config is stored twice: in the outer state, where OnAppear and mapEventInfo read
            // it, and in the observable copy.
            val loaded = withNewObservableState(state.copy(externalEventConfig = input.config)) {
                it.copy(externalEventConfig = input.config)
            }
            // A sport config starts polling its event. A direct video config is turned into event
            // info by a follow-up HandleDirectVideo input.
            when (val config = input.config) {
                is SportExternalEventConfig -> loaded.nextCmd(AutoRefreshEventCmd(repository, config.eventId))
                is DirectVideoExternalEventConfig -> loaded.nextInput(PlayerInput.Internal.HandleDirectVideo(config))
            }
        }
        is PlayerInput.Internal.ExternalEventConfigUpdated -> withNewObservableState(state.copy(externalEventConfig = input.config)) {
            it.copy(externalEventConfig = input.config)
        }.next()
        is PlayerInput.Internal.HandleDirectVideo -> {
            // Direct video skips the event request: the info is built from the config and the
            // player scene is shown at once with its main stream.
            val info = DirectVideoEventInfoBuilder.buildDirectEventInfo(input.config)
            withNewObservableState(state) {
                it.copy(scene = InternalPlayerScene.Player, eventInfo = info, eventError = null, currentStream = info.mainStream)
                    .withStream(info.mainStream)
            }.next()
        }
        is PlayerInput.Internal.PlayerConfigLoaded -> when (val data = input.config) {
            is PlayerData.Error -> withNewObservableState(state) {
                // A player config that reports an error shows the error scene with its message,
                // always as a generic error.
                it.copy(
                    scene = InternalPlayerScene.Error,
                    playerConfig = data,
                    eventError = EventError(data.message, EventError.ErrorType.GENERIC)
                )
            }.next()
            is PlayerData.Event -> {
                // Mapping reads the outer state for the wrapper flag and the sport config's game
                // id.
                val info = mapEventInfo(state, data)
                withNewObservableState(state) { observable ->
                    // A refresh keeps the chosen camera while the event still has it.
                    val streams = listOfNotNull(info.mainStream) + info.additionalStreams
                    // If the user was on camera B and the refreshed event still lists B among its
                    // main and additional streams, B stays selected. If B is gone, playback falls
                    // back to the main stream, which may be null.
                    val stream = streams.find { it.id == observable.currentStream?.id } ?: info.mainStream
                    observable.copy(
                        scene = if (info.hasVideo()) InternalPlayerScene.Player else InternalPlayerScene.Placeholder,
                        playerConfig = data,
                        eventInfo = info,
                        placeholder = data.placeholder,
                        eventError = null,
                    ).withStream(stream)
                }.next()
            }
        }
        // A failed refresh during playback is not shown, so the player keeps the last loaded event.
        is PlayerInput.Internal.LoadError -> if (state.observableState.scene == InternalPlayerScene.Player) {
            // Polling is not cancelled here, so a later successful refresh still updates the
            // event.
            state.next()
        } else {
            // An IOException is shown as an IO error; every other exception is shown as a generic
            // one.
            val type = if (input.e is IOException) EventError.ErrorType.IO else EventError.ErrorType.GENERIC
            // Polling stops on a shown error. Because the scene is now Error, the next OnAppear
            // reloads from the start.
            withNewObservableState(state) {
                it.copy(scene = InternalPlayerScene.Error, eventError = EventError(input.e.message, type))
            }.nextCmd(AutoRefreshEventCmd::class.cancel())
        }
        is PlayerInput.Internal.Filter.MarkerFilterChanged -> withNewObservableState(state) {
            // The filter's result is stored as given; the filter itself runs elsewhere.
            it.copy(filteredMarkers = input.markers)
        }.next()
        // Opening and closing sub-screens, and choosing settings, only forward an output event to
        // the view; the state is not touched.
        PlayerInput.Internal.Filter.Close -> state.nextEvent(InternalPlayerOutputEvent.CloseMarkerFilter)
        is PlayerInput.Internal.Period.CurrentPeriodChanged -> withNewObservableState(state) {
            // Stored as given; the period selector's seek, handled in the next branch, sends no
            // Seek when markerPosition gives null.
            it.copy(currentPeriod = input.marker)
        }.next()
        is PlayerInput.Internal.Period.SeekToPeriodMaker -> state.next(
            outputEvent = listOfNotNull(markerPosition(state, input.marker)?.let { InternalPlayerOutputEvent.Seek(it) })
        )
        PlayerInput.Internal.Period.Close -> state.nextEvent(InternalPlayerOutputEvent.ClosePeriodSelector)
        is PlayerInput.Internal.Settings.PlaybackSpeedChanged ->
            state.nextEvent(InternalPlayerOutputEvent.SelectPlaybackSpeed(input.speed))
        is PlayerInput.Internal.Settings.AudioTrackChanged ->
            state.nextEvent(InternalPlayerOutputEvent.SelectAudioTrack(input.track))
        is PlayerInput.Internal.Settings.VideoTrackChanged ->
            state.nextEvent(InternalPlayerOutputEvent.SelectVideoTrack(input.track))
        PlayerInput.Internal.Settings.Close -> state.nextEvent(InternalPlayerOutputEvent.CloseSettings)
        PlayerInput.Internal.Tutorial.Open -> state.nextEvent(InternalPlayerOutputEvent.OpenTutorial)
        is PlayerInput.Internal.Tutorial.TutorialReady -> withNewObservableState(state) {
            // Stored as given.
            it.copy(isTutorialReady = input.isReady)
        }.next()
        PlayerInput.Internal.Tutorial.Close -> state.nextEvent(InternalPlayerOutputEvent.CloseTutorial)
        is PlayerInput.Internal.Matchcast.SelectStream -> withNewObservableState(state) {
            // Switching camera also takes the new stream's offset, so later marker positions are
            // shifted by it. The matchcast screen then closes.
            it.withStream(input.stream)
        }.nextEvent(InternalPlayerOutputEvent.CloseMatchcast)
        PlayerInput.Internal.Matchcast.Close -> state.nextEvent(InternalPlayerOutputEvent.CloseMatchcast)
    }

    // A marker click always scrolls the time wheel to the marker's angle. It seeks only when
    // markerPosition gives a position. It then soft-shows the controls, which issues a new hide
    // timer.
    private fun reduceController(state: PlayerFeatureState, input: PlayerInput.Controller): PlayerNext = when (input) {
        is PlayerInput.Controller.MarkerClick -> state.next<PlayerFeatureState, PlayerInput, InternalPlayerOutputEvent>(
            outputEvent = listOfNotNull(
                InternalPlayerOutputEvent.TimeWheelSmoothScrollToMarker(input.angle),
                markerPosition(state, input.marker)?.let { InternalPlayerOutputEvent.Seek(it) }
            )
        ).nextShowControls()
        PlayerInput.Controller.OpenMarkerFilter -> state.nextEvent(InternalPlayerOutputEvent.OpenMarkerFilter)
        PlayerInput.Controller.OpenStats -> state.nextEvent(InternalPlayerOutputEvent.OpenStats)
        PlayerInput.Controller.OpenSettings -> state.nextEvent(InternalPlayerOutputEvent.OpenSettings)
        PlayerInput.Controller.OpenTutorial -> state.nextEvent(InternalPlayerOutputEvent.OpenTutorial)
        PlayerInput.Controller.OpenMatchcast -> state.nextEvent(InternalPlayerOutputEvent.OpenMatchcast)
        PlayerInput.Controller.OpenPeriodSelector -> state.nextEvent(InternalPlayerOutputEvent.OpenPeriodSelector)
        PlayerInput.Controller.ToggleFullscreen -> state.nextEvent(InternalPlayerOutputEvent.ToggleFullscreen)
        // The controls stay up while the user drags; the seek goes out when the drag ends.
        is PlayerInput.Controller.Seek.NewSeekEvent -> when (val seek = input.seekEvent) {
            is SeekEvent.Start -> state.stay().nextForceShowControls()
            is SeekEvent.Progress -> state.next()
            is SeekEvent.Stop -> {
                // With no progress known the duration is 0, so every drag seeks to 0. For example,
                // duration 90000 and a drag ending at 0.5 seeks to 45000. The upper bound is kept
                // at 0 or more because coerceIn throws when its maximum is below its minimum.
                val duration = state.internalPlayerState.progress?.duration ?: 0L
                state.nextEvent<PlayerFeatureState, PlayerInput, InternalPlayerOutputEvent>(
                    InternalPlayerOutputEvent.Seek((duration * seek.progress).roundToLong().coerceIn(0L, duration.coerceAtLeast(0L)))
                ).nextCancelForceControlsVisibility()
            }
        }
        is PlayerInput.Controller.NewVisibilityEvent -> {
            val internal = state.internalPlayerState
            // The raw event is first remapped for the current playback mode, then combined with
            // the previous visibility to give the new one.
            val event = ControllerVisibilityUtil.remapEventForPlaybackMode(input.event, internal.playbackMode)
            val visibility = ControllerVisibilityUtil.calculateVisibility(event, internal.visibility)
            // Visibility lives in the internal state, not in the observable one.
            val newState = withNewInternalState(state) { it.copy(visibility = visibility) }
            // A soft show hides again after a while; any other visibility stops that timer.
            val hide: GabaCmd<PlayerInput> = if (visibility is Visibility.Soft && visibility.isVisible) {
                // A new hide command is issued for every soft show, including one that arrives
                // while the controls are already up.
                HideControllerCmd()
            } else {
                // Forced visibility, and any hidden state, cancel a pending hide.
                HideControllerCmd::class.cancel()
            }
            // The view is told only when shown or hidden actually flips; a soft show while already
            // visible sends no output event but still issues the hide command.
            newState.next(
                cmd = listOf(hide),
                outputEvent = listOfNotNull(
                    if (visibility.isVisible != internal.visibility.isVisible) {
                        InternalPlayerOutputEvent.UpdateControllerVisibility(visibility.isVisible)
                    } else null
                )
            )
        }
    }

    private fun reducePlayPause(state: PlayerFeatureState, input: PlayerInput.PlayPause): PlayerNext = when (input) {
        is PlayerInput.PlayPause.RequestPlay ->
            state.nextEvent(InternalPlayerOutputEvent.RequestPlaybackState(PlaybackState.PLAYING))
        is PlayerInput.PlayPause.RequestPause ->
            state.nextEvent(InternalPlayerOutputEvent.RequestPlaybackState(PlaybackState.PAUSED))
        is PlayerInput.PlayPause.RequestRelativeSeek -> {
            // Before the first progress update there is nothing to seek against.
            val progress = state.internalPlayerState.progress
            // The relative seek is then dropped.
            if (progress == null) {
                state.next()
            } else {
                // The target is clamped to the range 0 to the duration. For example, at 10000 a
                // jump of -15000 gives 0. At 80000 a jump of +15000 with duration 90000 gives
                // 90000. The two separate clamps cannot throw even on a negative duration.
                val target = (progress.progress + input.time).coerceAtMost(progress.duration).coerceAtLeast(0L)
                // Go live below seeks to the known duration, or to 0 before any progress.
                state.nextEvent(InternalPlayerOutputEvent.Seek(target))
            }
        }
        is PlayerInput.PlayPause.GoLive ->
            state.nextEvent(InternalPlayerOutputEvent.GoLive(state.internalPlayerState.progress?.duration ?: 0L))
    }

    private fun reducePlayback(state: PlayerFeatureState, input: PlayerInput.Playback): PlayerNext = when (input) {
        is PlayerInput.Playback.UpdateProgress -> {
            // Read from the state before the update; only the internal progress changes here, so
            // these values are the same after it.
            val video = state.observableState.videoPlayerState
            // Progress is stored internally for later seeks and also sent to the controls and to
            // the labels. The live flag is false while no event info is loaded.
            withNewInternalState(state) { it.copy(progress = input.progress) }.nextEvent(
                InternalPlayerOutputEvent.UpdateSeekableControlsProgress(input.progress),
                InternalPlayerOutputEvent.UpdateProgressLabels(
                    input.progress,
                    video.controllerMode,
                    state.observableState.eventInfo?.isLive() ?: false,
                    video.offset,
                    state.eventConfiguration.isLinearStream
                )
            )
        }
        is PlayerInput.Playback.UpdatePlayerState -> withNewObservableState(state) {
            // This is the player state that OnAppear checks for Error before asking to play again.
            it.copy(videoPlayerState = it.videoPlayerState.copy(playerState = input.playerState))
        }.next()
        // On a remote target the controls stay up; back on the device they hide as usual.
        is PlayerInput.Playback.UpdatePlaybackMode -> {
            // The mode is stored before the visibility input, so the remap in NewVisibilityEvent
            // sees the new mode.
            val newState = withNewInternalState(state) { it.copy(playbackMode = input.mode) }
            when (input.mode) {
                PlaybackMode.REMOTE -> newState.stay().nextForceShowControls()
                PlaybackMode.LOCAL -> newState.stay().nextCancelForceControlsVisibility()
            }
        }
        // Tracks, speed and seek completion concern the settings store and the video player only.
        is PlayerInput.Playback.PlaybackSpeedChanged,
        is PlayerInput.Playback.IsPlaybackSpeedChangeSupported,
        is PlayerInput.Playback.AudioTrackChanged,
        is PlayerInput.Playback.VideoTrackChanged,
        is PlayerInput.Playback.AvailableVideoTracks,
        is PlayerInput.Playback.AvailableAudioTracks,
        PlayerInput.Playback.SeekCompleted -> state.next()
    }

    // Screen and controller modes are stored in the observable video player state; the other
    // inputs only forward an output event.
    private fun reduceUi(state: PlayerFeatureState, input: PlayerInput.Ui): PlayerNext = when (input) {
        is PlayerInput.Ui.UpdateScreenMode -> withNewObservableState(state) {
            it.copy(videoPlayerState = it.videoPlayerState.copy(screenMode = input.screenMode))
        }.next()
        is PlayerInput.Ui.UpdateControllerMode -> withNewObservableState(state) {
            it.copy(videoPlayerState = it.videoPlayerState.copy(controllerMode = input.mode))
        }.next()
        PlayerInput.Ui.CloseStats -> state.nextEvent(InternalPlayerOutputEvent.CloseStats)
        PlayerInput.Ui.EnterPip -> state.nextEvent(InternalPlayerOutputEvent.EnterPip)
        PlayerInput.Ui.ExitPip -> state.nextEvent(InternalPlayerOutputEvent.ExitPip)
        PlayerInput.Ui.RestorePlayer -> state.nextEvent(InternalPlayerOutputEvent.RestorePlayer)
        // The error screen's close is offered in enriched mode or fullscreen.
        PlayerInput.Ui.ErrorClose -> state.next(outputEvent = listOfNotNull(
            when {
                // Enriched mode wins over fullscreen: in enriched fullscreen only the exit from
                // enriched mode is requested.
                isEnriched(state) -> InternalPlayerOutputEvent.RequestExitEnrichedMode
                state.observableState.videoPlayerState.screenMode.isFullscreen() -> InternalPlayerOutputEvent.RequestExitFullscreen
                else -> null
            }
        ))
        // Back is offered in enriched mode and in normal mode while fullscreen.
        PlayerInput.Ui.PlaceholderClose, PlayerInput.Ui.PlayerBack -> state.next(outputEvent = listOfNotNull(
            when {
                isEnriched(state) -> InternalPlayerOutputEvent.RequestExitEnrichedMode
                // Unlike the error close, back in fullscreen asks to leave normal landscape rather
                // than to exit fullscreen.
                state.observableState.videoPlayerState.screenMode.isFullscreen() -> InternalPlayerOutputEvent.RequestExitFromNormalLandscape
                else -> null
            }
        ))
    }

    /**
     * The stream played from now on; positions in it are shifted by its offset.
     */
    private fun ObservablePlayerFeatureState.withStream(stream: Stream?) =
        copy(currentStream = stream, videoPlayerState = videoPlayerState.copy(offset = stream?.offset ?: 0L))

    // Keeps the given state and adds nothing. It opens the chains that then only add a visibility
    // input.
    private fun PlayerFeatureState.stay(): PlayerNext = next()

    private fun isEnriched(state: PlayerFeatureState) =
        state.observableState.videoPlayerState.controllerMode == MediaControllerMode.ENRICHED

    /**
     * Where a marker lies in the current stream: its start less the stream's offset (not before
     * 0), or on a linear stream its occurrence time placed against now and the stream's duration.
     */
    private fun markerPosition(state: PlayerFeatureState, marker: Marker): Long? =
        if (state.eventConfiguration.isLinearStream) {
            // On a linear stream both the duration and the marker's occurrence time are needed;
            // without either, no position is given and callers send no Seek. On any other stream,
            // a start of 120000 with offset 30000 gives 90000, and a start of 10000 gives 0.
            val duration = state.internalPlayerState.progress?.duration
            val occurred = marker.occurredTime
            if (duration == null || occurred == null) null
            else buildLinearMarkerTime(duration, DateTime.nowUnixMillisLong(), occurred).coerceAtLeast(0L)
        } else {
            (marker.startTime - state.observableState.videoPlayerState.offset).coerceAtLeast(0L)
        }

    /**
     * The loaded event as the player shows it. With a host wrapper the host plays the vendor's
     * streams and video. Without a sport block the timeline has two teams, football and periods.
     * Additional cameras only for a live event with matchcast; markers only with the markers module.
     */
    private fun mapEventInfo(state: PlayerFeatureState, event: PlayerData.Event): EventInfo {
        // With a wrapper, every stream and the video are rebuilt as vendor ones.
        val hasWrapper = state.eventConfiguration.hasWrapper
        // Any type string other than these four becomes UNKNOWN.
        val type = when (event.type) {
            "liveOn" -> EventType.LIVE_ON
            "liveOff" -> EventType.LIVE_OFF
            "replay" -> EventType.REPLAY
            "liveDailymotion" -> EventType.LIVE_DM
            else -> EventType.UNKNOWN
        }
        // Only the first MAIN stream is used; with none, the main stream is null.
        val mainStream = event.streams.firstOrNull { it.type == StreamType.MAIN }
            ?.let { if (hasWrapper) VendorStream.createFromUrlStream(it) else it }
        // Additional cameras need both a LIVE_ON type and the matchcast module; otherwise the list
        // is empty.
        val additionalStreams = if (type == EventType.LIVE_ON && event.modules.contains(OnRewindModule.MATCHCAST)) {
            event.streams.filter { it.type == StreamType.ADDITIONAL }.map { if (hasWrapper) VendorStream.createFromUrlStream(it) else it }
        } else emptyList()
        // An event without a sport block gets a teams timeline.
        val timelineType = event.sport?.timeline ?: TimelineType.TEAMS
        // A teams timeline takes the first two challengers; with fewer than two it has no team
        // data.
        val timelineData = if (timelineType == TimelineType.TEAMS && event.challengers.size >= 2) {
            TimelineData(event.challengers[0], event.challengers[1])
        } else null
        val hasMarkers = event.modules.contains(OnRewindModule.MARKERS)
        // Markers with a negative start are dropped, and without the markers module there are
        // none.
        val markers = if (hasMarkers) event.markers.filter { it.startTime >= 0 } else emptyList()
        // The game id is set only when the external config is a sport one.
        val external = state.externalEventConfig as? SportExternalEventConfig
        // Markers run in their natural order for a live event and in reverse otherwise. Parent
        // markers are always in natural order. A missing name becomes empty, and missing periods
        // and sport fall back to MULTIPLE and FOOTBALL.
        return EventInfo(
            id = event.id,
            externalId = external?.gameId,
            eventType = type,
            eventName = event.name.orEmpty(),
            markers = if (type.isLive()) markers.sorted() else markers.sortedDescending(),
            parentMarkers = markers.filter { it.isParent }.sorted(),
            markerTypes = if (hasMarkers) event.markerTypes else emptyList(),
            mainStream = mainStream,
            additionalStreams = additionalStreams,
            video = event.video?.let { if (hasWrapper) VendorVideo.createFromVideo(it) else it },
            modules = event.modules,
            timelineInfo = TimelineInfo(timelineType, event.sport?.periods ?: PeriodsType.MULTIPLE, timelineData),
            sportType = event.sport?.sportType ?: SportType.FOOTBALL,
            statsUrl = event.statsUrl
        )
    }
}

/**
 * Applies the change to the observable part and returns a copy of the whole state; the rest is
 * carried over.
 */
internal fun withNewObservableState(
    state: PlayerFeatureState,
    function: (ObservablePlayerFeatureState) -> ObservablePlayerFeatureState
): PlayerFeatureState =
    state.copy(observableState = function(state.observableState))

/**
 * Same as above, for the internal playback part: progress, playback mode and visibility.
 */
internal fun withNewInternalState(
    state: PlayerFeatureState,
    function: (InternalPlayerState) -> InternalPlayerState
): PlayerFeatureState =
    state.copy(internalPlayerState = function(state.internalPlayerState))

/**
 * These helpers only append a NewVisibilityEvent input, so the change goes through remapping, the
 * hide timer and the view update in reduceController. Soft events may hide again by timer; Force
 * events hold until cancelled.
 */
internal fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextShowControls() =
    nextVisibilityEvent(VisibilityEvent.Soft(true))

internal fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextHideControls() =
    nextVisibilityEvent(VisibilityEvent.Soft(false))

internal fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextForceShowControls() =
    nextVisibilityEvent(VisibilityEvent.Force(true))

internal fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextForceHideControls() =
    nextVisibilityEvent(VisibilityEvent.Force(false))

/**
 * AcceptSoft ends a forced visibility, so the soft rules and the hide timer apply again.
 */
internal fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextCancelForceControlsVisibility() =
    nextVisibilityEvent(VisibilityEvent.AcceptSoft)

private fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextVisibilityEvent(event: VisibilityEvent) =
    nextInput(PlayerInput.Controller.NewVisibilityEvent(event))
