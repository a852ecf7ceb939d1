/*
 * Holds the marker filter's state: all markers, the filtered subset, available types and
 * challengers, enabled type ids, the current selection and an optional pending one, null when
 * absent.
 */
package com.dornemex.onrewind.feature.filter

import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.MarkerType
import com.dornemex.onrewind.domain.models.event.Participant
import com.dornemex.onrewind.feature.filter.model.FilterSelection

/**
 * All fields default to empty, so a new state holds nothing loaded.
 */
data class MarkerFilterState(
    val markers: List<Marker> = listOf(),
    val filteredMarkers: List<Marker> = listOf(),
    val markerTypes: List<MarkerType> = listOf(),
    val challengers: List<Participant> = listOf(),
    val enabledMarkerTypeIds: Set<String> = setOf(),
    val selection: FilterSelection = FilterSelection(),
    val pendingSelection: FilterSelection? = null
)
