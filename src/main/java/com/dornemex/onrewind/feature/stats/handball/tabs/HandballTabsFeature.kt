/*
 * Reduces handball tab inputs into a new HandballTabsState, with each branch returning a Next3.
 * EventLoaded builds the tab list from the event's modules and stores it in the scene. SelectTab
 * changes the current tab, and the three Loaded inputs store sub-states. CloseStats leaves the
 * state alone and only emits an output event.
 */
package com.dornemex.onrewind.feature.stats.handball.tabs

import com.dornemex.kmm.gaba.base.feature.dsl.SimpleDslFeature
import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.onrewind.domain.models.event.OnRewindModule
import com.dornemex.onrewind.kmm.extension.toData

/**
 * When EventLoaded arrives, currentTab is kept if it is still in the tab list, or if the list is
 * empty. Otherwise it falls back to the first tab. For example, with only STATS_LINEUP and
 * STATS_RESULTS and currentTab GAME, tabs become [LINEUPS, LATEST_RESULTS] and currentTab becomes
 * LINEUPS.
 */
class HandballTabsFeature :
    SimpleDslFeature<HandballTabsState, HandballTabsInput, Unit, HandballTabsOutputEvent>(
        initialState = initialState(),
        builder = {
            reduce { state, input ->
                when (input) {
                    // Tabs follow the event's stats modules, always in the order game, lineups,
                    // standings, latest results.
                    is HandballTabsInput.Internal.EventLoaded -> listOfNotNull(
                        HandballStatsTab.GAME.takeIf { input.modules.contains(OnRewindModule.STATS_GAME) },
                        HandballStatsTab.LINEUPS.takeIf { input.modules.contains(OnRewindModule.STATS_LINEUP) },
                        HandballStatsTab.STANDINGS.takeIf { input.modules.contains(OnRewindModule.STATS_STANDINGS) },
                        HandballStatsTab.LATEST_RESULTS.takeIf { input.modules.contains(OnRewindModule.STATS_RESULTS) },
                    ).let { tabs ->
                        Next3(state.copy(
                            scene = state.scene.toData(tabs),
                            currentTab = if (tabs.isEmpty() || state.currentTab in tabs) state.currentTab else tabs.first()
                        ))
                    }
                    is HandballTabsInput.Ui.SelectTab -> Next3(state.copy(currentTab = input.tab))
                    is HandballTabsInput.Internal.LineupsStateLoaded -> Next3(state.copy(lineupState = input.state))
                    is HandballTabsInput.Internal.StandingsStateLoaded -> Next3(state.copy(standingsState = input.state))
                    is HandballTabsInput.Internal.LatestResultStateLoaded -> Next3(state.copy(latestResultState = input.state))
                    // The state passes through unchanged, and CloseStats goes out to whoever
                    // observes the feature's output events.
                    HandballTabsInput.Ui.CloseStats -> Next3(state, outputEventList = listOf(HandballTabsOutputEvent.CloseStats))
                }
            }
        }
    ) {
    companion object {
        /**
         * Builds a new default state on each call: scene Loading, GAME selected and no sub-states.
         */
        fun initialState(): HandballTabsState = HandballTabsState()
    }
}
