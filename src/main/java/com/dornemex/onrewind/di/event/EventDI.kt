/*
 * Builds and connects the feature stores of one event inside one coroutine scope. Each store is
 * lazy. The player store needs the parameters saved by providePlayerStore and throws without them,
 * and building it forces the period, filter, settings, tutorial and matchcast stores into being
 * while it subscribes to them. The player publishes each new event into the event flow, and every
 * other store reads it from there through onEachEvent; playback reports travel the other way
 * through forwardPlayback.
 */
package com.dornemex.onrewind.di.event

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.kmm.gaba.base.store.createStoreBinder
import com.dornemex.kmm.gaba.base.store.lifecycle.createStoreBinder
import com.dornemex.kmm.gaba.createStoreScope
import com.dornemex.onrewind.data.analytics.AnalyticsLifecycleFeature
import com.dornemex.onrewind.data.analytics.AnalyticsSimpleFeature
import com.dornemex.onrewind.data.analytics.mapper.PlayerFeatureAnalyticsMapper
import com.dornemex.onrewind.data.analytics.mapper.MarkerFilterFeatureAnalyticsMapper
import com.dornemex.onrewind.data.analytics.mapper.PeriodsFeatureAnalyticsMapper
import com.dornemex.onrewind.data.repository.stats.StatsUrlBuilder
import com.dornemex.onrewind.di.OnRewindSharedDI
import com.dornemex.onrewind.domain.models.event.DirectVideoConfiguration
import com.dornemex.onrewind.domain.models.event.EventConfiguration
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.ExtraStreamInfo
import com.dornemex.onrewind.domain.models.event.Participant
import com.dornemex.onrewind.domain.models.event.hasTutorial
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.repository.OnRewindEventsRepository
import com.dornemex.onrewind.domain.repository.stats.OnRewindCyclingStatsRepository
import com.dornemex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import com.dornemex.onrewind.domain.repository.stats.OnRewindHandballStatsRepository
import com.dornemex.onrewind.feature.filter.MarkerFilterFeature
import com.dornemex.onrewind.feature.matchcast.MatchcastFeature
import com.dornemex.onrewind.feature.matchcast.MatchcastInput
import com.dornemex.onrewind.feature.matchcast.MatchcastOutputEvent
import com.dornemex.onrewind.feature.matchcast.MatchcastUiState
import com.dornemex.onrewind.feature.matchcast.MatchcastUiStateMapper
import com.dornemex.onrewind.feature.filter.MarkerFilterInput
import com.dornemex.onrewind.feature.filter.MarkerFilterOutputEvent
import com.dornemex.onrewind.feature.filter.MarkerFilterUiState
import com.dornemex.onrewind.feature.filter.MarkerFilterUiStateMapper
import com.dornemex.onrewind.feature.player.InternalPlayerOutputEvent
import com.dornemex.onrewind.feature.player.PlayerFeature
import com.dornemex.onrewind.feature.player.PlayerFeatureState
import com.dornemex.onrewind.feature.player.PlayerInput
import com.dornemex.onrewind.feature.player.PlayerOutputEvent
import com.dornemex.onrewind.feature.player.mapper.ui.ControllerUiMapper
import com.dornemex.onrewind.feature.player.model.InternalPlayerScene
import com.dornemex.onrewind.feature.player.mapper.ui.ErrorStateUiMapper
import com.dornemex.onrewind.feature.player.mapper.ui.PlayPauseUiStateMapper
import com.dornemex.onrewind.feature.player.mapper.ui.PlayerOutputEventMapper
import com.dornemex.onrewind.feature.player.mapper.ui.PlayerUiStateMapper
import com.dornemex.onrewind.feature.player.mapper.ui.SeekbarUiStateMapper
import com.dornemex.onrewind.feature.player.mapper.ui.TimewheelUiStateMapper
import com.dornemex.onrewind.feature.player.model.ui.PlayerUiState
import com.dornemex.onrewind.feature.settings.SettingsInput
import com.dornemex.onrewind.feature.period.PeriodSelectorUiState
import com.dornemex.onrewind.feature.period.PeriodUiStateMapper
import com.dornemex.onrewind.feature.period.PeriodsFeature
import com.dornemex.onrewind.feature.period.PeriodsInput
import com.dornemex.onrewind.feature.period.PeriodsOutputEvent
import com.dornemex.onrewind.feature.settings.SettingsFeature
import com.dornemex.onrewind.feature.settings.SettingsOutputEvent
import com.dornemex.onrewind.feature.settings.SettingsUiState
import com.dornemex.onrewind.feature.settings.SettingsUiStateMapper
import com.dornemex.onrewind.feature.tutorial.TutorialFeature
import com.dornemex.onrewind.feature.tutorial.TutorialInput
import com.dornemex.onrewind.feature.tutorial.TutorialOutputEvent
import com.dornemex.onrewind.feature.tutorial.mapper.TutorialUiStateMapper
import com.dornemex.onrewind.feature.tutorial.model.TutorialUiState
import com.dornemex.onrewind.kmm.mapper.PageIndicatorStateMapper
import com.dornemex.onrewind.kmm.mapper.PickerItemBackgroundStateMapper
import com.dornemex.onrewind.ui.PlayerParameters
import com.dornemex.onrewind.ui.toSourceMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * One event's stores, each made once, sharing this scope and the SDK's data layer. The player store
 * (made first, from the view's [PlayerParameters]) hands the loaded event in through
 * [onEventLoaded]; the period selector, the marker filter, the tutorial, the camera picker and the
 * stats stores follow it. Their choices go back to the player; the player's tracks, speed and
 * progress go to the settings and the period selector.
 */
class EventDI(val sharedDI: OnRewindSharedDI) {

    /**
     * The stores are given this scope and the collectors below are launched in it, so cancelling
     * it stops them together.
     */
    val scope: CoroutineScope = createStoreScope()

    /**
     * Starts null; onEventLoaded is the only writer, and a StateFlow skips a value equal to the
     * current one.
     */
    private val _event = MutableStateFlow<EventInfo?>(null)
    val event: StateFlow<EventInfo?> get() = _event

    private val rp = sharedDI.resourceProviders
    private val analytics = sharedDI.analyticsManager

    /** This event's stats urls and ids: filled by its events repository, read by its stats repositories only. */
    private val statsUrlBuilder = StatsUrlBuilder()

    /**
     * Created on first access, at the latest when the player feature is built; the stats
     * repositories below share its statsUrlBuilder.
     */
    val eventsRepository: OnRewindEventsRepository by lazy { sharedDI.eventsRepository(statsUrlBuilder) }

    /**
     * All three stats repositories are lazy and take the same builder, so they read only what the
     * events repository stored in it.
     */
    val footballStatsRepository: OnRewindFootballStatsRepository by lazy { sharedDI.footballStatsRepository(statsUrlBuilder) }

    val handballStatsRepository: OnRewindHandballStatsRepository by lazy { sharedDI.handballStatsRepository(statsUrlBuilder) }

    val cyclingStatsRepository: OnRewindCyclingStatsRepository by lazy { sharedDI.cyclingStatsRepository(statsUrlBuilder) }

    /**
     * Analytics hears every call, equal events included; the flow then ignores a repeat, so
     * onEachEvent blocks run only on a changed event.
     */
    fun onEventLoaded(event: EventInfo) {
        analytics.onEventLoaded(event)
        _event.value = event
    }

    /**
     * One collector per caller. A StateFlow hands a new collector its current value, so a store
     * made after the event loaded still gets it at once; filtering out nulls keeps blocks from
     * running before the first load.
     */
    private fun onEachEvent(block: (EventInfo) -> Unit) {
        scope.launch { event.filterNotNull().collect { block(it) } }
    }

    /**
     * Kept from the first providePlayerStore call; the player and period initializers read it
     * once, when they first run.
     */
    private var parameters: PlayerParameters? = null

    /**
     * isLinearStream is read once here, so if this store is made before providePlayerStore has set
     * parameters, it starts as not linear. Every loaded event then sends its parent markers.
     */
    private val periods by lazy {
        AnalyticsSimpleFeature(PeriodsFeature(), analytics, PeriodsFeatureAnalyticsMapper())
            .createStoreBinder(PeriodsFeature.initialState(isLinearStream = parameters?.isLinearStream ?: false), scope) {
                PeriodUiStateMapper(rp, PickerItemBackgroundStateMapper(rp), PageIndicatorStateMapper(rp), it)
            }.apply { onEachEvent { runtime.proceed(PeriodsInput.Internal.PeriodMarkersUpdated(it.parentMarkers)) } }
    }

    private val markerFilter by lazy {
        AnalyticsSimpleFeature(MarkerFilterFeature(), analytics, MarkerFilterFeatureAnalyticsMapper())
            .createStoreBinder(MarkerFilterFeature.initialState(), scope) {
                MarkerFilterUiStateMapper(rp, PickerItemBackgroundStateMapper(rp), PageIndicatorStateMapper(rp), it)
            }.apply {
                // With timeline data the challengers are [in, out] in that order, otherwise there
                // are none; a missing id or name becomes an empty string, while the picture url
                // passes as it is.
                onEachEvent { event ->
                    val challengers = event.timelineInfo.data?.let { listOf(it.challengerIn, it.challengerOut) }.orEmpty()
                        .map { Participant(it.id.orEmpty(), it.name.orEmpty(), it.pictureUrl) }
                    runtime.proceed(MarkerFilterInput.Internal.EventUpdated(event.markers, event.markerTypes, challengers))
                }
            }
    }

    /**
     * Gets no event feed: it learns tracks and speed only through forwardPlayback, and it shares
     * the tutorial manager with the tutorial store.
     */
    private val settings by lazy {
        SettingsFeature(sharedDI.tutorialManager).createStoreBinder(SettingsFeature.initialState(), scope) {
            SettingsUiStateMapper(rp, it)
        }
    }

    /**
     * Receives every loaded event in full.
     */
    private val tutorial by lazy {
        TutorialFeature(sharedDI.tutorialManager).createStoreBinder(TutorialFeature.initialState(), scope) {
            TutorialUiStateMapper(rp, it)
        }.apply { onEachEvent { runtime.proceed(TutorialInput.Internal.EventLoaded(it)) } }
    }

    /**
     * Receives the main and additional streams of every loaded event.
     */
    private val matchcast by lazy {
        MatchcastFeature().createStoreBinder(MatchcastFeature.initialState(), scope) { MatchcastUiStateMapper(rp, it) }
            .apply { onEachEvent { runtime.proceed(MatchcastInput.Internal.StreamsUpdated(it.mainStream, it.additionalStreams)) } }
    }

    private val player by lazy {
        // Throws IllegalStateException if providePlayerStore has not stored parameters yet; a
        // Kotlin lazy whose initializer throws retries on the next access.
        val configuration = checkNotNull(parameters).toEventConfiguration()
        // Reading eventsRepository here creates it if it was not yet made.
        AnalyticsLifecycleFeature(PlayerFeature(eventsRepository), analytics, PlayerFeatureAnalyticsMapper())
            .createStoreBinder(
                PlayerFeature.initialState(configuration), scope,
                stateBlock = { consumer ->
                    val errors = ErrorStateUiMapper(rp, sharedDI.connectivityUtil, consumer)
                    val playPause = PlayPauseUiStateMapper(rp, consumer)
                    val controller = ControllerUiMapper(
                        rp, consumer, errors, playPause, SeekbarUiStateMapper(rp, consumer), TimewheelUiStateMapper(rp, consumer)
                    )
                    PlayerUiStateMapper(rp, consumer, errors, playPause, controller, InputConsumer { input ->
                        consumer.proceed(input)
                        // Each UI input goes to the player first; forwardPlayback then copies
                        // playback reports to the settings and period stores.
                        forwardPlayback(input)
                    })
                },
                eventBlock = { PlayerOutputEventMapper(rp, it, TimewheelUiStateMapper(rp, it)) }
            ).apply {
                // Publishes the event found in player state; distinctUntilChanged gives one
                // onEventLoaded per new event, so states carrying events A, A, B call it twice.
                scope.launch {
                    runtime.state.map { it.observableState.eventInfo }.filterNotNull().distinctUntilChanged()
                        .collect { onEventLoaded(it) }
                }
                // From here on, building the player forces each store it observes to be created,
                // so the period, filter, settings, tutorial and matchcast stores all exist once
                // the player does.
                observeEventsFrom(periods) {
                    when (it) {
                        PeriodsOutputEvent.Close -> PlayerInput.Internal.Period.Close
                        is PeriodsOutputEvent.InternalSeekToPeriod -> PlayerInput.Internal.Period.SeekToPeriodMaker(it.marker)
                    }
                }
                // The selected period and the filtered markers reach the player from those stores'
                // states.
                observeStateFrom(periods, { it.currentPeriod }) { PlayerInput.Internal.Period.CurrentPeriodChanged(it.currentPeriod) }
                observeStateFrom(markerFilter, { it.filteredMarkers }) { PlayerInput.Internal.Filter.MarkerFilterChanged(it.filteredMarkers) }
                // MarkerFilterChanged reaches the player both from the filter state and from this
                // apply event.
                observeEventsFrom(markerFilter) {
                    when (it) {
                        MarkerFilterOutputEvent.Close -> PlayerInput.Internal.Filter.Close
                        is MarkerFilterOutputEvent.InternalApplyFilter -> PlayerInput.Internal.Filter.MarkerFilterChanged(it.markers)
                    }
                }
                // Each settings event maps to exactly one player input.
                observeEventsFrom(settings) {
                    when (it) {
                        SettingsOutputEvent.Close -> PlayerInput.Internal.Settings.Close
                        is SettingsOutputEvent.InternalChangeVideoTrack -> PlayerInput.Internal.Settings.VideoTrackChanged(it.track)
                        is SettingsOutputEvent.InternalChangeAudioTrack -> PlayerInput.Internal.Settings.AudioTrackChanged(it.track)
                        is SettingsOutputEvent.InternalChangePlaybackSpeed -> PlayerInput.Internal.Settings.PlaybackSpeedChanged(it.speed)
                    }
                }
                // Any tutorial output event, whatever its kind, becomes a Close for the player.
                observeEventsFrom(tutorial) { PlayerInput.Internal.Tutorial.Close }
                // Screens not yet seen open by themselves once the player shows the event where its controller offers the tutorial.
                observeStateFrom(tutorial, { it.pages.isNotEmpty() }) { PlayerInput.Internal.Tutorial.TutorialReady(it.pages.isNotEmpty()) }
                // The player observes its own state: when opensTutorial yields true the player
                // gets Open; a false result maps to null.
                observeStateFrom(this, ::opensTutorial) { if (opensTutorial(it)) PlayerInput.Internal.Tutorial.Open else null }
                // The reverse link: the tutorial store watches player events, and only
                // OpenTutorial becomes RequestShow.
                tutorial.observeEventsFrom(this) { if (it == InternalPlayerOutputEvent.OpenTutorial) TutorialInput.Internal.RequestShow else null }
                // Picking a camera stream or closing the picker becomes the matching player input.
                observeEventsFrom(matchcast) {
                    when (it) {
                        is MatchcastOutputEvent.SelectStream -> PlayerInput.Internal.Matchcast.SelectStream(it.stream)
                        MatchcastOutputEvent.Close -> PlayerInput.Internal.Matchcast.Close
                    }
                }
            }
    }

    /**
     * All four conditions must hold; a null eventInfo counts as no tutorial, because the safe call
     * gives null, not true.
     */
    private fun opensTutorial(state: PlayerFeatureState) = with(state.observableState) {
        isTutorialReady && scene == InternalPlayerScene.Player &&
            videoPlayerState.controllerMode == MediaControllerMode.ENRICHED && eventInfo?.hasTutorial() == true
    }

    /**
     * What the video player reports that the settings and the period selector show too.
     */
    private fun forwardPlayback(input: PlayerInput) {
        // Six playback reports map to settings inputs; progress goes to the period store and
        // yields null; any other input yields null too.
        val setting = when (input) {
            is PlayerInput.Playback.AvailableAudioTracks -> SettingsInput.Internal.AvailableAudioTracks(input.tracks)
            is PlayerInput.Playback.AvailableVideoTracks -> SettingsInput.Internal.AvailableVideoTracks(input.tracks)
            is PlayerInput.Playback.AudioTrackChanged -> SettingsInput.Internal.AudioTrackChanged(input.id)
            is PlayerInput.Playback.VideoTrackChanged -> SettingsInput.Internal.VideoTrackChanged(input.id)
            is PlayerInput.Playback.PlaybackSpeedChanged -> SettingsInput.Internal.PlaybackSpeedChanged(input.speed)
            is PlayerInput.Playback.IsPlaybackSpeedChangeSupported -> SettingsInput.Internal.IsPlaybackSpeedChangeSupported(input.changeable)
            is PlayerInput.Playback.UpdateProgress -> {
                periods.runtime.proceed(PeriodsInput.Internal.UpdateProgress(input.progress))
                null
            }
            else -> null
        }
        // Settings is only told when the mapping produced an input.
        setting?.let { settings.runtime.proceed(it) }
    }

    /**
     * The player store of the view that [parameters] open; made on the first call, later calls
     * return the same store.
     */
    fun providePlayerStore(parameters: PlayerParameters): Store<PlayerUiState, PlayerOutputEvent> {
        // Only the first parameters are kept: a later call with other parameters still returns the
        // first store, built from the first configuration.
        if (this.parameters == null) this.parameters = parameters
        return player.store
    }

    /**
     * If made before providePlayerStore, this store starts as not linear and stays unlinked from
     * the player until the player is built.
     */
    fun providePeriodsStore(): Store<PeriodSelectorUiState, PeriodsOutputEvent> = periods.store

    fun provideMarkerFilterStore(): Store<MarkerFilterUiState, MarkerFilterOutputEvent> = markerFilter.store

    fun provideSettingsStore(): Store<SettingsUiState, SettingsOutputEvent> = settings.store

    fun provideTutorialStore(): Store<TutorialUiState, TutorialOutputEvent> = tutorial.store

    fun provideMatchcastStore(): Store<MatchcastUiState, MatchcastOutputEvent> = matchcast.store
}

/**
 * hasWrapper only records that a wrapper exists; of steams only the ExtraStreamInfo entries are
 * kept, and any others are dropped.
 */
private fun PlayerParameters.toEventConfiguration() = EventConfiguration(
    eventId = eventId,
    eventConfigurationUrl = eventConfigurationUrl,
    directVideoConfiguration = directVideoParams?.let { DirectVideoConfiguration(it.url, it.isLive) },
    gameId = gameId,
    accountKey = accountKey,
    isChromecastEnabled = isChromecastEnabled,
    isLinearStream = isLinearStream,
    hasWrapper = wrapper != null,
    streams = steams.filterIsInstance<ExtraStreamInfo>(),
    sourceMetadata = metadata?.toSourceMetadata()
)
