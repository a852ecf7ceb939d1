/*
 * Pushes each filter-marker state the flow emits into one MarkerFilterView, replacing its whole
 * state with the latest value.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.ui.markerfilter.MarkerFilterView
import com.dornemex.onrewind.ui.markerfilter.MarkerFiltersViewState
import kotlinx.coroutines.flow.FlowCollector

internal class OnRewindPlayerViewFilterMarkersCollector(private val markerFilter: MarkerFilterView) :
    FlowCollector<MarkerFiltersViewState> {
    override suspend fun emit(value: MarkerFiltersViewState) {
        markerFilter.state = value
    }
}
