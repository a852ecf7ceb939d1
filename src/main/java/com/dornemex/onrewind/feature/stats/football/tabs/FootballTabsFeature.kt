/*
 * Reduces football stats tab inputs into state. EventLoaded builds the visible tab list from the
 * event's modules and keeps the current tab valid. Selection and sub-state inputs overwrite single
 * fields, and CloseStats emits an output event.
 */
package com.dornemex.onrewind.feature.stats.football.tabs

import com.dornemex.kmm.gaba.base.feature.SimpleGabaFeature
import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.kmm.gaba.base.next3.next
import com.dornemex.kmm.gaba.base.next3.nextEvent
import com.dornemex.onrewind.domain.models.event.OnRewindModule
import com.dornemex.onrewind.kmm.extension.toData

internal class FootballTabsFeature :
    SimpleGabaFeature<FootballTabsState, FootballTabsOutputEvent, FootballTabsInput> {
    companion object {
        fun initialState() = FootballTabsState()
    }

    /**
     * No inputs are queued at start; tabs stay unset until EventLoaded arrives.
     */
    override fun initialInputs(state: FootballTabsState): List<FootballTabsInput> = emptyList()

    override fun reduce(
        state: FootballTabsState,
        input: FootballTabsInput
    ): Next3<FootballTabsState, FootballTabsOutputEvent, FootballTabsInput> = when (input) {
        is FootballTabsInput.Internal.EventLoaded -> {
            // Tabs are added in a fixed order (game, lineups, standings, results), whatever order
            // the module set has.
            val tabs = mutableListOf<FootballStatsTab>()
            if (input.modules.contains(OnRewindModule.STATS_GAME)) {
                tabs.add(FootballStatsTab.GAME)
            }
            // At most one lineup tab appears, and the map variant wins when both lineup modules
            // are present.
            if (input.modules.contains(OnRewindModule.STATS_LINEUP_MAP)) {
                tabs.add(FootballStatsTab.LINEUPS_WITH_MAP)
            } else if (input.modules.contains(OnRewindModule.STATS_LINEUP)) {
                tabs.add(FootballStatsTab.LINEUPS)
            }
            if (input.modules.contains(OnRewindModule.STATS_STANDINGS)) {
                tabs.add(FootballStatsTab.STANDINGS)
            }
            if (input.modules.contains(OnRewindModule.STATS_RESULTS)) {
                tabs.add(FootballStatsTab.LATEST_RESULTS)
            }
            // The current tab is kept when it is still offered or no tabs exist; otherwise the
            // first tab is picked. For example, current STANDINGS with modules giving [GAME,
            // LINEUPS] becomes GAME.
            next(
                state.copy(
                    scene = state.scene.toData(tabs),
                    currentTab = if (tabs.isEmpty() || state.currentTab in tabs) state.currentTab else tabs.first()
                )
            )
        }
        is FootballTabsInput.Ui.SelectTab -> next(
            state.copy(
                currentTab = input.tab
            )
        )
        is FootballTabsInput.Internal.LineupsStateLoaded -> next(
            state.copy(
                lineupState = input.state
            )
        )
        is FootballTabsInput.Internal.StandingsStateLoaded -> next(
            state.copy(
                standingsState = input.state
            )
        )
        is FootballTabsInput.Internal.LatestResultStateLoaded -> next(
            state.copy(
                latestResultState = input.state
            )
        )
        // The state is left unchanged; only the CloseStats event is emitted.
        FootballTabsInput.Ui.CloseStats -> nextEvent<FootballTabsState, FootballTabsInput, FootballTabsOutputEvent>(
            state,
            FootballTabsOutputEvent.CloseStats
        )
    }
}
