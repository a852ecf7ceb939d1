/*
 * Starts collecting a marker-filter state flow and routes every value through a new collector into
 * the view; the call suspends until the flow completes or is cancelled.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.ui.markerfilter.MarkerFilterView
import com.dornemex.onrewind.ui.markerfilter.MarkerFiltersViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class OnRewindPlayerViewFilterMarkersObserver(
    private val flow: Flow<MarkerFiltersViewState>,
    private val markerFilter: MarkerFilterView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(OnRewindPlayerViewFilterMarkersCollector(markerFilter))
    }
}
