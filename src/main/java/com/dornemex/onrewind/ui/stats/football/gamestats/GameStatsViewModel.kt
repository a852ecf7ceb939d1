/*
 * Maps the game stats store's state to a list of adapter cells. mapUI hands the scene to the
 * shared scene mapper. When the mapper calls the builder lambda, the scene's data is treated as
 * GameStatsUi and laid out in a fixed order: score, separator and possession, then shots, corners,
 * free kicks, offsides, fouls and cards.
 */
package com.dornemex.onrewind.ui.stats.football.gamestats

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.football.game.FootballGameStatsOutputEvent
import com.dornemex.onrewind.feature.stats.football.game.FootballGameStatsUiState
import com.dornemex.onrewind.feature.stats.football.game.GameStatsUi
import com.dornemex.onrewind.ui.base.GabaViewModel
import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper
import com.dornemex.onrewind.ui.stats.football.gamestats.cell.GameDataDoubleStatCell
import com.dornemex.onrewind.ui.stats.football.gamestats.cell.GameDataLargePercentCell
import com.dornemex.onrewind.ui.stats.football.gamestats.cell.GameDataScoreCell
import com.dornemex.onrewind.ui.stats.football.gamestats.cell.GameDataSeparatorCell
import com.dornemex.onrewind.ui.stats.football.gamestats.cell.GameDataSingleStatCell
import com.jalrelix.compositeadapter.cell.Cell
import javax.inject.Inject

class GameStatsViewModel(store: Store<FootballGameStatsUiState, FootballGameStatsOutputEvent>) :
    GabaViewModel<GameStatsViewModel.State, FootballGameStatsUiState, FootballGameStatsOutputEvent>(store) {

    @Inject
    lateinit var baseSceneMapper: BaseSceneMapper

    override fun mapUI(state: FootballGameStatsUiState): State {

        val cells = baseSceneMapper.mapSceneToCells(
            scene = state.scene,
            onRetryClicked = {
                // nothing
            }
        ) { scene ->
            val gameStats = scene.data as GameStatsUi

            buildList<Cell<*, *>> {
                with(gameStats) {
                    // The order of the adds is the row order the adapter shows.
                    add(GameDataScoreCell(scoreUI))
                    add(GameDataSeparatorCell(scoreSeparator))
                    add(GameDataLargePercentCell(possessionUI))

                    add(GameDataDoubleStatCell(shotsUI))
                    add(GameDataSingleStatCell(cornersUI))
                    add(GameDataSingleStatCell(freeKicksUI))

                    add(GameDataSingleStatCell(offsidesUI))
                    add(GameDataSingleStatCell(foulsUI))

                    add(GameDataDoubleStatCell(cardsUI))
                }
            }

        }

        return State(cells)

    }

    /**
     * As a data class, two states with equal cell lists compare equal.
     */
    data class State(val cells: List<Cell<*, *>>)
}
