/*
 * Splits inputs into Ui actions from the user and Internal results from loading. The reducer in
 * HandballTabsFeature handles every subclass.
 */
package com.dornemex.onrewind.feature.stats.handball.tabs

import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupState
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsState
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsState

sealed class HandballTabsInput {
    sealed class Ui: HandballTabsInput() {
        /**
         * The reducer sets currentTab to this value without checking it against the loaded tabs.
         */
        class SelectTab(val tab: HandballStatsTab): Ui()
        data object CloseStats: Ui()
    }

    sealed class Internal: HandballTabsInput() {
        /**
         * Only elements equal to OnRewindModule stats constants add tabs; anything else is
         * ignored.
         */
        class EventLoaded(val modules: Set<Any>): Internal()
        class LineupsStateLoaded(val state: FootballLineupState): Internal()
        class StandingsStateLoaded(val state: FootballStandingsState): Internal()
        class LatestResultStateLoaded(val state: FootballLatestResultsState): Internal()
    }
}
