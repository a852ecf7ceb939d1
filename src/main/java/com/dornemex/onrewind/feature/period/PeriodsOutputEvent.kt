/*
 * Events the periods feature emits: a request to close, or a request to seek to the chosen period
 * marker.
 */
package com.dornemex.onrewind.feature.period

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.event.Marker

@Swift
sealed class PeriodsOutputEvent {

    data object Close : PeriodsOutputEvent()

    class InternalSeekToPeriod(
        internal val marker: Marker,
    ) : PeriodsOutputEvent()
}
