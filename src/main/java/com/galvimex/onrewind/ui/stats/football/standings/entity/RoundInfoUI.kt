/*
 * Holds one round's tab label, stage type and list cells, with value equality over all three
 * fields.
 */
package com.galvimex.onrewind.ui.stats.football.standings.entity

import com.galvimex.onrewind.domain.entity.stats.football.StageType
import com.galvimex.onrewind.ui.base.adapter.Cell

class RoundInfoUI(
    val label: String,
    val stageType: StageType,
    val items: List<Cell<*>>
) {
    /**
     * Only label and stageType can be destructured, so items must be read through the property.
     */
    operator fun component1(): String = label

    operator fun component2(): StageType = stageType

    /**
     * Equality includes items, so two rounds with the same label and stage are unequal when any
     * cell differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundInfoUI) return false
        if (label != other.label) return false
        if (stageType != other.stageType) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + stageType.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoundInfoUI(label=$label, stageType=$stageType, items=$items)"
    }
}
