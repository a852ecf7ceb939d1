/*
 * Holds the football stats tab screen state: a scene that carries the available tab list once
 * loaded, the selected tab, and optional per-tab sub-states. A fresh instance starts loading, with
 * GAME selected and no sub-states.
 */
package com.dornemex.onrewind.feature.stats.football.tabs

import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupState
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsState
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsState
import com.dornemex.onrewind.kmm.Scene

/**
 * Sub-states stay null until something fills them in, so readers must handle their absence.
 */
data class FootballTabsState(
    val scene: Scene<List<FootballStatsTab>, *> = Scene.Loading<List<FootballStatsTab>, Nothing>("FootballTabs"),
    val currentTab: FootballStatsTab = FootballStatsTab.GAME,

    val lineupState: FootballLineupState? = null,
    val standingsState: FootballStandingsState? = null,
    val latestResultState: FootballLatestResultsState? = null
)
