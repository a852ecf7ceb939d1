/*
 * Describes one tournament stage and its items. select() passes this stage's id to the private
 * callback that module code supplies through the internal constructor.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.Label

@Swift
data class FootballStageInfoUi internal constructor(
    val id: String,
    val name: Label,
    val items: List<FootballStageItemUi>,
    private val _select: (id: String) -> Unit,
) {

    fun select() {
        _select(id)
    }
}
