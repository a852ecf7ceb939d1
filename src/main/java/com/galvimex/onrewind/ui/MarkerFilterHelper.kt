/*
 * Holds one optional challenger and one optional marker type, and narrows marker lists by
 * whichever of them is set. Callers set either selection and then call applyFilter; isSelected
 * reports the current choice.
 */
package com.galvimex.onrewind.ui

import com.galvimex.onrewind.domain.entity.event.Challenger
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.domain.entity.event.MarkerType

class MarkerFilterHelper {

    private var selectedChallenger: Challenger? = null

    private var selectedMarkerType: MarkerType? = null

    fun applyFilter(markers: List<Marker>): List<Marker> {
        var filtered = markers
        if (selectedChallenger != null) {
            // Parent markers pass no matter what is selected; with neither filter set, the input
            // list is returned unchanged.
            filtered = filtered.filter { marker -> marker.isParent || marker.challenger == selectedChallenger }
        }
        if (selectedMarkerType != null) {
            filtered = filtered.filter { marker -> marker.isParent || marker.type == selectedMarkerType }
        }
        return filtered
    }

    fun isSelected(challenger: Challenger) = selectedChallenger == challenger

    fun isSelected(type: MarkerType) = type == selectedMarkerType

    /**
     * Replaces the selection outright; passing null removes the challenger filter.
     */
    fun toggleChallengerFilter(challenger: Challenger?) {
        selectedChallenger = challenger
    }

    fun toggleMarkerFilter(type: MarkerType?) {
        selectedMarkerType = type
    }

}
