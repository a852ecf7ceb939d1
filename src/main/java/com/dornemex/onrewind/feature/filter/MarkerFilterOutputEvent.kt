package com.dornemex.onrewind.feature.filter

import com.dornemex.onrewind.domain.models.event.Marker
import com.galvimex.rooibos.Swift

@Swift
sealed class MarkerFilterOutputEvent {
    /**
     * As a data object it prints as "Close" and all instances compare equal.
     */
    data object Close : MarkerFilterOutputEvent()

    /** The player is to show only these markers. */
    class InternalApplyFilter(val markers: List<Marker>) : MarkerFilterOutputEvent()
}
