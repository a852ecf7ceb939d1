/*
 * Holds the period markers, the latest progress and the current period, which selection sets and
 * each progress or marker update recomputes.
 */
package com.dornemex.onrewind.feature.period

import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.player.Progress

data class PeriodsState(
    val isLinearStream: Boolean,
    val periodMarkers: List<Marker> = emptyList(),
    val currentPeriod: Marker? = null,
    val progress: Progress? = null,
)
