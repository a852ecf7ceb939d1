/*
 * Maps the football latest-results store state into a view State holding an optional team toggle
 * and a list of adapter cells. mapUI passes the scene to sceneMapper, and when the scene carries
 * data, it builds one LatestResultCell per match. sceneMapper is injected after construction, so
 * it must be set before the first state is mapped.
 */
package com.dornemex.onrewind.ui.stats.football.latestresult

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.common.entity.TeamToggleUi
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsOutputEvent
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsUi
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsUiState
import com.dornemex.onrewind.kmm.extension.getDataOrNull
import com.dornemex.onrewind.ui.base.GabaViewModel
import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper
import com.dornemex.onrewind.ui.stats.football.latestresult.cell.LatestResultCell
import com.jalrelix.compositeadapter.cell.Cell
import javax.inject.Inject

class LatestResultViewModel(store: Store<FootballLatestResultsUiState, FootballLatestResultsOutputEvent>) : GabaViewModel<LatestResultViewModel.State, FootballLatestResultsUiState, FootballLatestResultsOutputEvent>(store) {

    @Inject
    lateinit var sceneMapper: BaseSceneMapper

    override fun mapUI(state: FootballLatestResultsUiState): State {
        return with(state) {
            val cells = sceneMapper.mapSceneToCells(
                scene,
                { },
            ) { data ->
                (data.data as FootballLatestResultsUi).matches.map { item -> LatestResultCell(item) }
            }
            // The toggle is null whenever the scene holds no data, which the view reads as a
            // signal to hide the toggle container.
            State(scene.getDataOrNull()?.teamToggle, cells)
        }
    }

    data class State(val toggleState: TeamToggleUi?, val cells: List<Cell<*, *>>)
}
