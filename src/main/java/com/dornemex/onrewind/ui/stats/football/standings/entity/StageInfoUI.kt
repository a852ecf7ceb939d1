/*
 * Carries a stage's id, label and nested cells. `select` forwards to the private stage object.
 */
package com.dornemex.onrewind.ui.stats.football.standings.entity

import com.jalrelix.compositeadapter.cell.Cell
import com.dornemex.onrewind.feature.stats.football.standings.FootballStageInfoUi
import com.dornemex.resources.entity.ui.Label

internal data class StageInfoUI(
        val id: String,
        val name: Label,
        val items: List<Cell<*, *>>,
        private val stage: FootballStageInfoUi
) {
    fun select() = stage.select()
}
