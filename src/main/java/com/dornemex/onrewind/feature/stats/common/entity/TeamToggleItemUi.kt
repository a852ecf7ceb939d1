/*
 * Wraps one team choice for a toggle, and select() reports this item's id to the stored callback.
 */
package com.dornemex.onrewind.feature.stats.common.entity

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.Label

@Swift
data class TeamToggleItemUi(
    val id: String,
    val label: Label,
    val isSelected: Boolean,
    val _select: (String) -> Unit
) {
    fun select() {
        _select(id)
    }
}
