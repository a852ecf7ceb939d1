/*
 * Selectable filter item for a marker type, whose name and icon default to the type's own values
 * but can be overridden per instance.
 */
package com.galvimex.onrewind.ui.filter.entity

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.event.MarkerType

/**
 * Its equality is generated from all six constructor values, so equal ids alone do not make two
 * items match.
 */
data class MarkerTypeSelectionItem(
        val markerType: MarkerType,
        override val isSelected: Boolean,
        override val name: String? = markerType.name,
        override val iconUrl: String? = markerType.iconUrl,
        override val defaultIconResId: Int = 0,
        override val defaultTextResId: Int = R.string.onrewind_empty_string
) : SectionItem() {
    override val id: String get() = markerType.id
}
