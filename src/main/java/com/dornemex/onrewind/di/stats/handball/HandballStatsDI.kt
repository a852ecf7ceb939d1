/*
 * Builds the handball stats stores of one event on the event's coroutine scope. Game stats come
 * from the handball repository, with handball's own feature and mapper. Lineups, standings and
 * latest results reuse the football features and UI mappers over the football repository, but
 * report through handball analytics mappers. Each store is created lazily, and building the tabs
 * store also creates the three reused stores whose states it takes in. Unlike the football holder,
 * neither game stats nor tabs are wrapped for analytics here.
 */
package com.dornemex.onrewind.di.stats.handball

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.kmm.gaba.base.store.createStoreBinder
import com.dornemex.kmm.gaba.base.store.lifecycle.createStoreBinder
import com.dornemex.onrewind.data.analytics.AnalyticsLifecycleFeature
import com.dornemex.onrewind.data.analytics.mapper.stats.handball.HandballLatestResultsFeatureAnalyticsMapper
import com.dornemex.onrewind.data.analytics.mapper.stats.handball.HandballLineupTypeMapper
import com.dornemex.onrewind.data.analytics.mapper.stats.handball.HandballLineupsFeatureAnalyticsMapper
import com.dornemex.onrewind.data.analytics.mapper.stats.handball.HandballStandingStageTypeMapper
import com.dornemex.onrewind.data.analytics.mapper.stats.handball.HandballStandingsFeatureAnalyticsMapper
import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.domain.models.event.OnRewindModule
import com.dornemex.onrewind.di.stats.launchEvents
import com.dornemex.onrewind.feature.stats.common.mapper.TeamToggleItemUiMapper
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupFeature
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupOutputEvent
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupUiState
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupUiStateMapper
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsFeature
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsOutputEvent
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsUiState
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsUiStateMapper
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsFeature
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsOutputEvent
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsUiState
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsUiStateMapper
import com.dornemex.onrewind.feature.stats.handball.game.HandballGameStatsFeature
import com.dornemex.onrewind.feature.stats.handball.game.HandballGameStatsOutputEvent
import com.dornemex.onrewind.feature.stats.handball.game.HandballGameStatsUiState
import com.dornemex.onrewind.feature.stats.handball.game.HandballGameStatsUiStateMapper
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballTabsFeature
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballTabsInput
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballTabsOutputEvent
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballTabsUiState
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballTabsUiStateMapper
import com.dornemex.onrewind.kmm.ui.CommonErrorUIMapper

/**
 * The handball stats stores of one event, each made once: the game stats are handball's own, the
 * lineups, standings and latest results are the football features over the same stats backend.
 */
class HandballStatsDI(eventDI: EventDI) {

    /**
     * Every store below runs on this scope, and so does the tabs store's subscription to event
     * updates.
     */
    private val scope = eventDI.scope
    /**
     * Lineups, standings and latest results read this football repository; only game stats use the
     * handball repository.
     */
    private val footballRepository = eventDI.footballStatsRepository
    private val analytics = eventDI.sharedDI.analyticsManager
    private val rp = eventDI.sharedDI.resourceProviders
    private val errorMapper = CommonErrorUIMapper(rp)
    private val teamToggleMapper = TeamToggleItemUiMapper(rp)

    /**
     * The handball game stats mapper gets only the resources and the lambda's argument, without
     * the shared error mapper.
     */
    private val gameStats by lazy {
        HandballGameStatsFeature(eventDI.handballStatsRepository)
            .createStoreBinder(HandballGameStatsFeature.initialState(), scope) { HandballGameStatsUiStateMapper(rp, it) }
    }

    /**
     * This uses the same standings feature and UI mapper as football, reported through the
     * handball standings analytics mapper and its stage-type mapper.
     */
    private val standings by lazy {
        AnalyticsLifecycleFeature(
            FootballStandingsFeature(footballRepository), analytics, HandballStandingsFeatureAnalyticsMapper(HandballStandingStageTypeMapper())
        ).createStoreBinder(FootballStandingsFeature.initialState(), scope) { FootballStandingsUiStateMapper(rp, errorMapper, it) }
    }

    /**
     * The football lineup feature and UI mapper are reused here, reported through the handball
     * lineups analytics mapper and its lineup-type mapper.
     */
    private val lineups by lazy {
        AnalyticsLifecycleFeature(
            FootballLineupFeature(footballRepository), analytics, HandballLineupsFeatureAnalyticsMapper(HandballLineupTypeMapper())
        ).createStoreBinder(FootballLineupFeature.initialState(), scope) {
            // This lambda rereads the current event each time it is called and answers whether its
            // modules include STATS_LINEUP_MAP. A null event or a null module list gives false.
            FootballLineupUiStateMapper(rp, errorMapper, teamToggleMapper, it) {
                eventDI.event.value?.modules?.contains(OnRewindModule.STATS_LINEUP_MAP) == true
            }
        }
    }

    /**
     * Latest results reuse the football feature and mapper, sharing the team-toggle mapper with
     * the lineups.
     */
    private val latestResults by lazy {
        AnalyticsLifecycleFeature(
            FootballLatestResultsFeature(footballRepository), analytics, HandballLatestResultsFeatureAnalyticsMapper()
        ).createStoreBinder(FootballLatestResultsFeature.initialState(), scope) {
            FootballLatestResultsUiStateMapper(rp, errorMapper, teamToggleMapper, it)
        }
    }

    /**
     * The tabs feature is used here with no analytics wrapper, unlike the football tabs.
     */
    private val tabs by lazy {
        HandballTabsFeature().createStoreBinder(HandballTabsFeature.initialState(), scope) {
            HandballTabsUiStateMapper(rp, errorMapper, it)
        }.apply {
            // Each event value that launchEvents delivers is passed to the tabs runtime as
            // EventLoaded, with that event's module list.
            scope.launchEvents(eventDI) { runtime.proceed(HandballTabsInput.Internal.EventLoaded(it.modules)) }
            // Referring to the three stores here builds them, so the first provideTabsStore call
            // creates four stores. Each new state of these stores reaches the tabs as an internal
            // input.
            observeStateFrom(lineups) { HandballTabsInput.Internal.LineupsStateLoaded(it) }
            observeStateFrom(standings) { HandballTabsInput.Internal.StandingsStateLoaded(it) }
            observeStateFrom(latestResults) { HandballTabsInput.Internal.LatestResultStateLoaded(it) }
        }
    }

    /**
     * Each provider returns its lazily built store, the same one on every call to this holder.
     */
    fun provideTabsStore(): Store<HandballTabsUiState, HandballTabsOutputEvent> = tabs.store

    fun provideHandballGameStatsStore(): Store<HandballGameStatsUiState, HandballGameStatsOutputEvent> = gameStats.store

    fun provideStandingsStore(): Store<FootballStandingsUiState, FootballStandingsOutputEvent> = standings.store

    fun provideLineupsStore(): Store<FootballLineupUiState, FootballLineupOutputEvent> = lineups.store

    fun provideLatestResultsStore(): Store<FootballLatestResultsUiState, FootballLatestResultsOutputEvent> = latestResults.store
}
