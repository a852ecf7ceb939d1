/*
 * Builds one selection item per marker type, in input order, taking each selected flag from the
 * injected marker filter helper.
 */
package com.galvimex.onrewind.ui.mapper

import com.galvimex.onrewind.domain.entity.event.MarkerType
import com.galvimex.onrewind.ui.MarkerFilterHelper
import com.galvimex.onrewind.ui.filter.entity.MarkerTypeSelectionItem

class MarkerTypeSelectionItemMapper(
    private val markerFilter: MarkerFilterHelper
) {

    fun map(types: List<MarkerType>): List<MarkerTypeSelectionItem> {
        // The list is sized to the input, so adding items never grows it; an empty input gives an
        // empty result.
        val list = ArrayList<MarkerTypeSelectionItem>(types.size)
        for (type in types) {
            val isSelected = markerFilter.isSelected(type)
            val markerSelectionItem = MarkerTypeSelectionItem(type, isSelected)
            list.add(markerSelectionItem)
        }

        return list
    }
}
