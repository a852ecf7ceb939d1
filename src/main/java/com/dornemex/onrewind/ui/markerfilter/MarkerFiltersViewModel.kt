/*
 * Turns the filter store's UI state into a paged view state for MarkerFilterView. Each filter is
 * wrapped in a cell that toggles it, and the cells are split into pages.
 */
package com.dornemex.onrewind.ui.markerfilter

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.filter.MarkerFilterItemUi
import com.dornemex.onrewind.feature.filter.MarkerFilterOutputEvent
import com.dornemex.onrewind.feature.filter.MarkerFilterUiState
import com.dornemex.onrewind.ui.base.GabaViewModel
import com.dornemex.onrewind.ui.markerfilter.cell.ChallengerCell
import com.dornemex.onrewind.ui.markerfilter.cell.FilterPageCell
import com.dornemex.onrewind.ui.markerfilter.cell.MarkerTypeCell
import com.dornemex.onrewind.ui.markerfilter.entity.FilterPageUi

class MarkerFiltersViewModel(
    store: Store<MarkerFilterUiState, MarkerFilterOutputEvent>,
) : GabaViewModel<MarkerFiltersViewState, MarkerFilterUiState, MarkerFilterOutputEvent>(store) {

    override fun mapUI(state: MarkerFilterUiState): MarkerFiltersViewState {
        // `windowed(8, 8, true)` cuts the cells into non-overlapping groups of 8 and keeps a short
        // final group, so 19 filters give pages of 8, 8 and 3. With no filters there are no pages.
        val pages: List<FilterPageUi> = state.filters.map { filter: MarkerFilterItemUi ->
            when (filter) {
                is MarkerFilterItemUi.Challenger -> ChallengerCell(filter) { filter.toggle() }
                is MarkerFilterItemUi.MarkerType -> MarkerTypeCell(filter) { filter.toggle() }
            }
        }.windowed(8, 8, true).map(::FilterPageUi)
        // Each page cell's callback closes the filter state.
        return MarkerFiltersViewState(pages.map { FilterPageCell(it) { state.close() } }, state)
    }
}
