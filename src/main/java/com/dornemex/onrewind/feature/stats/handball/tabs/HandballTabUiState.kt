/*
 * Describes one tab's label and selection state; select() passes the tab's own type to the
 * callback it was built with.
 */
package com.dornemex.onrewind.feature.stats.handball.tabs

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.Label

@Swift
data class HandballTabUiState(
    val type: HandballStatsTab,
    val name: Label,
    val isSelected: Boolean,
    private val _select: (type: HandballStatsTab) -> Unit
) {
    /**
     * Uses the enum constant name, e.g. "LINEUPS", so it is unique per tab type.
     */
    val id: String = type.toString()
    fun select() = _select(type)
}
