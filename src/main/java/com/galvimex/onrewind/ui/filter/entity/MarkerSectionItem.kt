/*
 * Wraps a Marker as a selectable filter item, naming it after its marker type and reading id, name
 * and icon from the marker on every access.
 */
package com.galvimex.onrewind.ui.filter.entity

import com.galvimex.dioptra.core.HashCodeUtil
import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.event.Marker

data class MarkerSectionItem(
        val marker: Marker,
        override val isSelected: Boolean
) : SectionItem() {
    override val id: String get() = marker.id
    override val name: String get() = marker.type.name
    override val iconUrl: String? get() = marker.iconUrl
    override val defaultIconResId = 0
    override val defaultTextResId = R.string.onrewind_empty_string

    /**
     * Skips the base id check: two items match exactly when their markers are equal and their
     * selection flags agree.
     */
    override fun equals(other: Any?) = when (other) {
        is MarkerSectionItem -> marker == other.marker && isSelected == other.isSelected
        else -> false
    }

    override fun hashCode() = HashCodeUtil.calculateHashCode(marker, isSelected)
}
