/*
 * Turns the store's handball tab state into a list of page cells plus a flag for whether the tab
 * bar shows. mapUI passes the scene to the injected scene mapper. The mapper's data delegate casts
 * the scene data to the tab-bar state and maps each tab through mapPage to the cell for that tab's
 * type. Each page cell wraps its tab in TabUiState, which exposes the tab's id, name and select,
 * and counts as equal only by the wrapped tab state.
 */
package com.dornemex.onrewind.ui.stats.handball

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballStatsTab
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballTabBarUIState
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballTabUiState
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballTabsOutputEvent
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballTabsUiState
import com.dornemex.onrewind.ui.base.GabaViewModel
import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper
import com.dornemex.onrewind.ui.stats.handball.cells.GameStatsPageCell
import com.dornemex.onrewind.ui.stats.handball.cells.HandballTabCell
import com.dornemex.onrewind.ui.stats.handball.cells.LatestResultsPageCell
import com.dornemex.onrewind.ui.stats.handball.cells.LineupsPageCell
import com.dornemex.onrewind.ui.stats.handball.cells.StandingsPageCell

class HandballStatsViewModel(store: Store<HandballTabsUiState, HandballTabsOutputEvent>) :
        GabaViewModel<HandballStatsViewModel.State, HandballTabsUiState, HandballTabsOutputEvent>(store) {

    /**
     * Must be assigned before the first mapUI call, because reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sceneMapper: BaseSceneMapper

    override fun mapUI(state: HandballTabsUiState): State {

        // Only the data delegate sets this to true, so it is true only if mapSceneToCells runs
        // that delegate before it returns; otherwise the flag stays false.
        var isTabBarVisible = false

        val cells = sceneMapper.mapSceneToCells(
                scene = state.scene,
                onRetryClicked = {},
                dataDelegate = { scene ->
                    isTabBarVisible = true
                    val tabs = (scene.data as HandballTabBarUIState).tabs
                    tabs.map { mapPage(it) }
                }
        )

        return State(cells, isTabBarVisible)
    }

    private fun mapPage(state: HandballTabUiState): HandballTabCell {
        val innerState = TabUiState(state)
        // This when is an exhaustive expression over the enum, so adding a HandballStatsTab value
        // stops compilation here until that value gets a cell.
        return when (state.type) {
            HandballStatsTab.GAME -> GameStatsPageCell(innerState)
            HandballStatsTab.LINEUPS -> LineupsPageCell(innerState)
            HandballStatsTab.STANDINGS -> StandingsPageCell(innerState)
            HandballStatsTab.LATEST_RESULTS -> LatestResultsPageCell(innerState)
        }
    }

    data class State(val cells: List<com.jalrelix.compositeadapter.cell.Cell<*, *>>, val isTabBarVisible: Boolean)

    class TabUiState(private val state: HandballTabUiState) {

        val id = state.id

        private val type = state.type

        val name = state.name

        fun select() = state.select()

        /**
         * Equality and hashCode both rest only on the wrapped tab state, so two wrappers of equal
         * tab states are interchangeable.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TabUiState) return false

            if (state != other.state) return false

            return true
        }

        override fun hashCode(): Int {
            return state.hashCode()
        }

        override fun toString(): String {
            return "TabUiState(state=$state)"
        }

    }
}
