/*
 * Builds the football stats stores of one event on the event's coroutine scope and hands out each
 * one on request. Each store is created lazily the first time it is needed. Building the tabs
 * store also creates the lineups, standings and latest-results stores, because the tabs observe
 * their states. Standings, lineups and latest results are wrapped in AnalyticsLifecycleFeature and
 * the tabs in AnalyticsSimpleFeature, each with its own analytics mapper, while game stats have no
 * analytics wrapper. All stores share one repository, one set of resource providers and one error
 * mapper.
 */
package com.dornemex.onrewind.di.stats.football

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.kmm.gaba.base.store.createStoreBinder
import com.dornemex.kmm.gaba.base.store.lifecycle.createStoreBinder
import com.dornemex.onrewind.data.analytics.AnalyticsLifecycleFeature
import com.dornemex.onrewind.data.analytics.AnalyticsSimpleFeature
import com.dornemex.onrewind.data.analytics.mapper.stats.football.FootballLatestResultsFeatureAnalyticsMapper
import com.dornemex.onrewind.data.analytics.mapper.stats.football.FootballLineupTypeMapper
import com.dornemex.onrewind.data.analytics.mapper.stats.football.FootballLineupsFeatureAnalyticsMapper
import com.dornemex.onrewind.data.analytics.mapper.stats.football.FootballStandingStageTypeMapper
import com.dornemex.onrewind.data.analytics.mapper.stats.football.FootballStandingsFeatureAnalyticsMapper
import com.dornemex.onrewind.data.analytics.mapper.stats.football.FootballTabsFeatureAnalyticsMapper
import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.domain.models.event.OnRewindModule
import com.dornemex.onrewind.di.stats.launchEvents
import com.dornemex.onrewind.feature.stats.common.mapper.TeamToggleItemUiMapper
import com.dornemex.onrewind.feature.stats.football.game.FootballGameStatsFeature
import com.dornemex.onrewind.feature.stats.football.game.FootballGameStatsOutputEvent
import com.dornemex.onrewind.feature.stats.football.game.FootballGameStatsUiState
import com.dornemex.onrewind.feature.stats.football.game.FootballGameStatsUiStateMapper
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
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsFeature
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsInput
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsOutputEvent
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsUiState
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsUiStateMapper
import com.dornemex.onrewind.kmm.ui.CommonErrorUIMapper

/**
 * The football stats stores of one event, each made once. The tabs follow the event's stats
 * modules and keep the other tabs' states for their analytics.
 */
class FootballStatsDI(eventDI: EventDI) {

    /**
     * Every store below runs on this one event scope, and so does the tabs store's subscription to
     * event updates.
     */
    private val scope = eventDI.scope
    private val repository = eventDI.footballStatsRepository
    private val analytics = eventDI.sharedDI.analyticsManager
    private val rp = eventDI.sharedDI.resourceProviders
    /**
     * One error mapper and one team-toggle mapper are shared by all the UI-state mappers below,
     * rather than one per store.
     */
    private val errorMapper = CommonErrorUIMapper(rp)
    private val teamToggleMapper = TeamToggleItemUiMapper(rp)

    /**
     * Game stats read the repository directly, with no analytics wrapper, and the lazy delegate
     * builds this store once per holder, on first use.
     */
    private val gameStats by lazy {
        FootballGameStatsFeature(repository).createStoreBinder(FootballGameStatsFeature.initialState(), scope) {
            FootballGameStatsUiStateMapper(rp, errorMapper, it)
        }
    }

    /**
     * Standings are wrapped in AnalyticsLifecycleFeature together with the analytics manager and a
     * standings analytics mapper built on a stage-type mapper.
     */
    private val standings by lazy {
        AnalyticsLifecycleFeature(
            FootballStandingsFeature(repository), analytics, FootballStandingsFeatureAnalyticsMapper(FootballStandingStageTypeMapper())
        ).createStoreBinder(FootballStandingsFeature.initialState(), scope) { FootballStandingsUiStateMapper(rp, errorMapper, it) }
    }

    private val lineups by lazy {
        AnalyticsLifecycleFeature(
            FootballLineupFeature(repository), analytics, FootballLineupsFeatureAnalyticsMapper(FootballLineupTypeMapper())
        ).createStoreBinder(FootballLineupFeature.initialState(), scope) {
            // This lambda rereads the current event each time it is called and answers whether the
            // event's modules include STATS_LINEUP_MAP. A null event or a null module list gives
            // false.
            FootballLineupUiStateMapper(rp, errorMapper, teamToggleMapper, it) {
                eventDI.event.value?.modules?.contains(OnRewindModule.STATS_LINEUP_MAP) == true
            }
        }
    }

    /**
     * Latest results get the same analytics wrapping, and their UI mapper shares the team-toggle
     * mapper with the lineups.
     */
    private val latestResults by lazy {
        AnalyticsLifecycleFeature(
            FootballLatestResultsFeature(repository), analytics, FootballLatestResultsFeatureAnalyticsMapper()
        ).createStoreBinder(FootballLatestResultsFeature.initialState(), scope) {
            FootballLatestResultsUiStateMapper(rp, errorMapper, teamToggleMapper, it)
        }
    }

    /**
     * Referring to lineups, standings and latestResults inside this block builds those stores, so
     * the first provideTabsStore call creates four stores in all, but never the game stats store.
     */
    private val tabs by lazy {
        AnalyticsSimpleFeature(
            FootballTabsFeature(), analytics,
            FootballTabsFeatureAnalyticsMapper(FootballLineupTypeMapper(), FootballStandingStageTypeMapper())
        ).createStoreBinder(FootballTabsFeature.initialState(), scope) { FootballTabsUiStateMapper(rp, errorMapper, it) }.apply {
            // Each event value that launchEvents delivers is fed to the tabs runtime as
            // EventLoaded, carrying that event's module list.
            scope.launchEvents(eventDI) { runtime.proceed(FootballTabsInput.Internal.EventLoaded(it.modules)) }
            // Each state of the lineups store reaches the tabs as LineupsStateLoaded, and the next
            // two lines do the same for standings and latest results.
            observeStateFrom(lineups) { FootballTabsInput.Internal.LineupsStateLoaded(it) }
            observeStateFrom(standings) { FootballTabsInput.Internal.StandingsStateLoaded(it) }
            observeStateFrom(latestResults) { FootballTabsInput.Internal.LatestResultStateLoaded(it) }
        }
    }

    /**
     * Each provider returns the store of its lazily built binder, so repeated calls on the same
     * holder return the same store.
     */
    fun provideTabsStore(): Store<FootballTabsUiState, FootballTabsOutputEvent> = tabs.store

    fun provideFootballGameStatsStore(): Store<FootballGameStatsUiState, FootballGameStatsOutputEvent> = gameStats.store

    fun provideStandingsStore(): Store<FootballStandingsUiState, FootballStandingsOutputEvent> = standings.store

    fun provideLineupsStore(): Store<FootballLineupUiState, FootballLineupOutputEvent> = lineups.store

    fun provideLatestResultsStore(): Store<FootballLatestResultsUiState, FootballLatestResultsOutputEvent> = latestResults.store
}
