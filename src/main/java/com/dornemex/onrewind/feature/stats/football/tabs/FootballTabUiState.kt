/*
 * Describes one tab button and forwards its selection back as the tab type.
 */
package com.dornemex.onrewind.feature.stats.football.tabs

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.Label

@Swift
data class FootballTabUiState(
    val type: FootballStatsTab,
    val name: Label,
    val isSelected: Boolean,
    private val _select: (FootballStatsTab) -> Unit
) {
    val id: String = type.toString()
    /**
     * Passes this tab's own type to the callback.
     */
    fun select() = _select(type)
}
