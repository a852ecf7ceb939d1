/*
 * Holds the tabs feature's state. The scene wraps the available tab list and starts as Loading,
 * and currentTab defaults to GAME. The three private football sub-states stay null until their
 * Loaded inputs store them.
 */
package com.dornemex.onrewind.feature.stats.handball.tabs

import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupState
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsState
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsState
import com.dornemex.onrewind.kmm.Scene

data class HandballTabsState(
    val scene: Scene<List<HandballStatsTab>, *> = Scene.Loading<List<HandballStatsTab>, Nothing>("FootballTabs"),
    val currentTab: HandballStatsTab = HandballStatsTab.GAME,

    private val lineupState: FootballLineupState? = null,
    private val standingsState: FootballStandingsState? = null,
    private val latestResultState: FootballLatestResultsState? = null
)
