/*
 * Turns the store's HandballGameStatsUiState into a State holding the recycler cells for the view.
 * The shared scene mapper decides which cells a scene produces, and for a data scene it calls back
 * into mapUI's delegate. That delegate builds the handball rows in a fixed order. The mapper is
 * set by injection after construction and must be set before mapUI first runs.
 */
package com.dornemex.onrewind.ui.stats.handball.gamestats

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.handball.game.HandballGameStatsOutputEvent
import com.dornemex.onrewind.feature.stats.handball.game.HandballGameStatsUi
import com.dornemex.onrewind.feature.stats.handball.game.HandballGameStatsUiState
import com.dornemex.onrewind.ui.base.GabaViewModel
import com.jalrelix.compositeadapter.cell.Cell
import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper
import com.dornemex.onrewind.ui.stats.football.gamestats.cell.GameDataDoubleStatCell
import com.dornemex.onrewind.ui.stats.football.gamestats.cell.GameDataLargePercentCell
import com.dornemex.onrewind.ui.stats.football.gamestats.cell.GameDataScoreCell
import com.dornemex.onrewind.ui.stats.football.gamestats.cell.GameDataSeparatorCell
import com.dornemex.onrewind.ui.stats.football.gamestats.cell.GameDataSingleStatCell

internal class HandballGameStatsViewModel(store: Store<HandballGameStatsUiState, HandballGameStatsOutputEvent>) :
    GabaViewModel<HandballGameStatsViewModel.State, HandballGameStatsUiState, HandballGameStatsOutputEvent>(store) {

    /**
     * Reading this before injection throws UninitializedPropertyAccessException.
     */
    lateinit var baseSceneMapper: BaseSceneMapper

    override fun mapUI(state: HandballGameStatsUiState): State {
        val cells: List<Cell<*, *>> = baseSceneMapper.mapSceneToCells(
            scene = state.scene,
            onRetryClicked = {},
            dataDelegate = { scene ->
                buildList {
                    // Throws ClassCastException if the scene carries data of any other type.
                    val data = scene.data as HandballGameStatsUi
                    // The order of these seven adds is the order the rows appear on screen.
                    add(GameDataScoreCell(data.scoreUI))
                    add(GameDataSeparatorCell(data.scoreSeparator))
                    add(GameDataLargePercentCell(data.totalScoreSuccessUI))
                    add(GameDataDoubleStatCell(data.shotsUI))
                    add(GameDataSingleStatCell(data.offsidesUI))
                    add(GameDataSingleStatCell(data.foulsUI))
                    add(GameDataDoubleStatCell(data.cardsUI))
                }
            },
        )
        return State(cells = cells)
    }

    /**
     * This is what the view collects, and its cells list is passed as-is to the adapter.
     */
    data class State(
        val cells: List<Cell<*, *>>,
    )

}
