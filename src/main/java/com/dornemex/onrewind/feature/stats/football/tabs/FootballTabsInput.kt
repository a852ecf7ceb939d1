/*
 * Defines the inputs the tabs feature reduces.
 */
package com.dornemex.onrewind.feature.stats.football.tabs

import com.dornemex.onrewind.domain.models.event.OnRewindModule
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupState
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsState
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsState

sealed class FootballTabsInput {
    /**
     * Inputs raised by user actions.
     */
    sealed class Ui : FootballTabsInput() {
        class SelectTab(val tab: FootballStatsTab) : Ui()
        data object CloseStats : Ui()
    }

    /**
     * Inputs produced inside the feature: loaded sub-states and the event's module set.
     */
    sealed class Internal : FootballTabsInput() {
        class LineupsStateLoaded(val state: FootballLineupState) : Internal()
        class StandingsStateLoaded(val state: FootballStandingsState) : Internal()
        class LatestResultStateLoaded(val state: FootballLatestResultsState) : Internal()
        /**
         * The module set decides which tabs are offered.
         */
        class EventLoaded(val modules: Set<OnRewindModule>) : Internal()
    }
}
