/*
 * Maps each football tabs state from the store into the cells and tab-bar flag that the panel
 * renders. The injected scene mapper decides the cells for each scene. When it calls the data
 * delegate, this view model builds one page cell a tab and marks the tab bar visible. Page cells
 * receive each tab wrapped in TabUiState.
 */
package com.dornemex.onrewind.ui.stats.football

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.football.tabs.FootballStatsTab
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabUiState
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsOutputEvent
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsUiState
import com.dornemex.onrewind.feature.stats.football.tabs.TabBarUIState
import com.dornemex.onrewind.ui.base.GabaViewModel
import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper
import com.dornemex.onrewind.ui.stats.football.cells.GameStatsPageCell
import com.dornemex.onrewind.ui.stats.football.cells.LatestResultsPageCell
import com.dornemex.onrewind.ui.stats.football.cells.LineupsPageCell
import com.dornemex.onrewind.ui.stats.football.cells.StandingsPageCell
import com.dornemex.onrewind.ui.stats.football.cells.TabCell

/**
 * Turns the football tabs scene into one page cell a tab (game, lineups, standings, latest
 * results) and the tab bar's visibility.
 */
class FootballStatsViewModel(store: Store<FootballTabsUiState, FootballTabsOutputEvent>) :
    GabaViewModel<FootballStatsViewModel.State, FootballTabsUiState, FootballTabsOutputEvent>(store) {

    /**
     * Must be set before the first state is mapped, or mapUI throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sceneMapper: BaseSceneMapper

    override fun mapUI(state: FootballTabsUiState): State {
        // Starts false and becomes true only if the mapper calls dataDelegate before returning;
        // any other result for the scene hides the tab bar.
        var isTabBarVisible = false
        // Retry does nothing here, and the scene's data is cast to TabBarUIState, which throws for
        // any other type.
        val cells = sceneMapper.mapSceneToCells(
            scene = state.scene,
            onRetryClicked = {},
            dataDelegate = { scene ->
                isTabBarVisible = true
                (scene.data as TabBarUIState).tabs.map { mapPage(it) }
            }
        )
        return State(cells, isTabBarVisible)
    }

    private fun mapPage(state: FootballTabUiState): TabCell {
        val innerState = TabUiState(state)
        // The when is exhaustive over the enum, so a new tab type fails compilation here; both
        // lineup types share LineupsPageCell.
        return when (state.type) {
            FootballStatsTab.GAME -> GameStatsPageCell(innerState)
            FootballStatsTab.LINEUPS,
            FootballStatsTab.LINEUPS_WITH_MAP -> LineupsPageCell(innerState)
            FootballStatsTab.STANDINGS -> StandingsPageCell(innerState)
            FootballStatsTab.LATEST_RESULTS -> LatestResultsPageCell(innerState)
        }
    }

    data class State(val cells: List<com.jalrelix.compositeadapter.cell.Cell<*, *>>, val isTabBarVisible: Boolean)

    /**
     * Wraps a tab state so that page cells see only its id, name and select.
     */
    class TabUiState internal constructor(private val state: FootballTabUiState) {
        val id = state.id
        val name = state.name
        fun select() = state.select()

        /**
         * Equality follows the wrapped state, so wrappers built from equal states in separate
         * mappings compare equal.
         */
        override fun equals(other: Any?): Boolean = other is TabUiState && other.state == state
        override fun hashCode(): Int = state.hashCode()
    }
}
