/*
 * Builds one section item per marker, in input order, marking a marker selected when the given
 * offset falls within its start and end times.
 */
package com.galvimex.onrewind.ui.mapper

import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.ui.filter.entity.MarkerSectionItem

class MarkerSelectionItemMapper {

    fun map(markers: List<Marker>, offset: Long): List<MarkerSectionItem> {
        val list = ArrayList<MarkerSectionItem>(markers.size)
        for (marker in markers) {
            val markerStartTime = marker.startTime
            val markerEndTime = marker.endTime
            // Both bounds are inclusive: a marker from 100 to 200 is selected at offset 100, 150
            // or 200, but not at 99 or 201.
            val isSelected = markerStartTime <= offset && markerEndTime >= offset
            val markerSelectionItem = MarkerSectionItem(marker, isSelected)
            list.add(markerSelectionItem)
        }

        return list
    }
}
