/*
 * Maps each lineups UI state to a State holding the cells that LineupsView submits to its adapter.
 * The scene mapper decides how a scene becomes cells and calls the given lambda for the data case.
 * That lambda always returns exactly one cell.
 */
package com.dornemex.onrewind.ui.stats.football.lineups

import android.app.Application
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupOutputEvent
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupUiState
import com.dornemex.onrewind.feature.stats.football.lineup.FootballTeamsLineupUi
import com.dornemex.onrewind.ui.base.GabaViewModel
import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper
import com.dornemex.onrewind.ui.stats.football.lineups.cell.LineupsCell
import com.dornemex.onrewind.ui.stats.football.lineups.cell.LineupsWithMapCell
import com.dornemex.onrewind.ui.stats.football.lineups.util.LineupBitmapIconProvider
import com.jalrelix.compositeadapter.cell.Cell

/**
 * Turns the lineups scene into one cell: the team's lineup on the field when the team has a
 * field layout, else its lineup lists.
 */
class LineupsViewModel(
    store: Store<FootballLineupUiState, FootballLineupOutputEvent>,
    application: Application
) : GabaViewModel<LineupsViewModel.State, FootballLineupUiState, FootballLineupOutputEvent>(store) {

    /**
     * Read in mapUI, which throws UninitializedPropertyAccessException if this is still unset when
     * the first state arrives.
     */
    lateinit var sceneMapper: BaseSceneMapper

    private val iconProvider = LineupBitmapIconProvider(application)

    override fun mapUI(state: FootballLineupUiState): State = State(
        sceneMapper.mapSceneToCells(state.scene, {}) { scene ->
            val lineups = scene.data as FootballTeamsLineupUi
            // The cast assumes the scene's data is a FootballTeamsLineupUi. A non-null field picks
            // the map cell, and a null field picks the plain list cell.
            listOf(
                if (lineups.teamLineupsInfo.field != null) LineupsWithMapCell(lineups, iconProvider)
                else LineupsCell(lineups, iconProvider)
            )
        }
    )

    data class State(val cells: List<Cell<*, *>>)
}
