/*
 * Turns the standings store's UI state into pager content. Each stage in the scene becomes a
 * StageCell whose own row list is built by flattening that stage's groups and knockout rounds in
 * order. The tab flag is true only when loaded data holds more than one stage. sceneMapper must be
 * injected before mapUI runs, as the view's factory does.
 */
package com.dornemex.onrewind.ui.stats.football.standings

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.football.standings.FootballStageInfoUi
import com.dornemex.onrewind.feature.stats.football.standings.FootballStageItemUi
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsOutputEvent
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsUiState
import com.dornemex.onrewind.feature.stats.football.standings.StagesContainer
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.ui.base.GabaViewModel
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper
import com.dornemex.onrewind.ui.stats.football.standings.cells.DividerCell
import com.dornemex.onrewind.ui.stats.football.standings.cells.GroupLegendCell
import com.dornemex.onrewind.ui.stats.football.standings.cells.GroupStandingItemCell
import com.dornemex.onrewind.ui.stats.football.standings.cells.KnockoutDoubleLegLegendCell
import com.dornemex.onrewind.ui.stats.football.standings.cells.KnockoutStandingItemCell
import com.dornemex.onrewind.ui.stats.football.standings.cells.StageCell
import com.dornemex.onrewind.ui.stats.football.standings.entity.StageInfoUI
import javax.inject.Inject

class StandingsViewModel(store: Store<FootballStandingsUiState, FootballStandingsOutputEvent>) : GabaViewModel<StandingsViewModel.State, FootballStandingsUiState, FootballStandingsOutputEvent>(store) {

    data class State(
        val cells: List<com.jalrelix.compositeadapter.cell.Cell<*, *>>,
        val isTabsVisible: Boolean,
    )

    /**
     * Read in mapUI, so reading it before injection throws an
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sceneMapper: BaseSceneMapper

    /**
     * The data lambda casts the scene data to StagesContainer, so any other data type fails with a
     * ClassCastException. A loaded scene with one stage hides the tabs. A non-data scene also
     * gives false, because the null result of the safe cast does not equal true.
     */
    override fun mapUI(state: FootballStandingsUiState): State {
        return State(
            cells = sceneMapper.mapSceneToCells(
                state.scene,
                {
                }
            ) { scene ->
                (scene.data as StagesContainer)
                    .stages
                    .map(::mapStage)
                    .map(::StageCell)
            },
            isTabsVisible = (state.scene as? Scene.Data<*, *>)?.run {
                (data as StagesContainer).stages.size > 1
            } == true
        )
    }

    private fun mapStage(stage: FootballStageInfoUi): StageInfoUI {
        val stageCells = mutableListOf<ViewBindingCell<*>>()
        // Groups and knockout rounds keep the order of stage.items, each expanding into its own
        // run of cells.
        stageCells += stage.items
            .flatMap { item ->
                when (item) {
                    is FootballStageItemUi.Group -> mapGroup(item)
                    is FootballStageItemUi.Knockout -> mapKnockoutRound(item)
                }
            }
        return StageInfoUI(
            id = stage.id,
            name = stage.name,
            items = stageCells,
            stage = stage
        )
    }

    /**
     * A group of four teams yields six cells: the legend, four rows and a divider keyed by the
     * group id.
     */
    private fun mapGroup(group: FootballStageItemUi.Group): List<ViewBindingCell<*>> {
        return buildList {
            add(GroupLegendCell(group))
            group.items.map(::GroupStandingItemCell).let(::addAll)
            add(DividerCell(group.id))
        }
    }

    /**
     * Each pair adds both teams' rows, then a divider whose id combines both team ids. With the
     * legend, two pairs give seven cells.
     */
    private fun mapKnockoutRound(knockout: FootballStageItemUi.Knockout): List<ViewBindingCell<*>> {
        return buildList {
            add(KnockoutDoubleLegLegendCell(knockout))
            knockout.items
                .flatMap { pair ->
                    listOf(
                        KnockoutStandingItemCell(pair.teamA),
                        KnockoutStandingItemCell(pair.teamB),
                        DividerCell(pair.teamA.teamId + pair.teamB.teamId)
                    )
                }
                .let(::addAll)
        }
    }
}
