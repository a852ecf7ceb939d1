package com.dornemex.onrewind.feature.filter

import com.dornemex.kmm.gaba.base.feature.SimpleGabaFeature
import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.kmm.gaba.base.next3.next
import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.feature.filter.model.FilterSelection

/**
 * Selections are made on a pending copy; ApplySelection makes it the filter and hands the
 * filtered markers on, Close drops it. One marker type and one challenger can be selected; a
 * second toggle of the same one clears it.
 */
class MarkerFilterFeature : SimpleGabaFeature<MarkerFilterState, MarkerFilterOutputEvent, MarkerFilterInput> {

    companion object {
        fun initialState() = MarkerFilterState()
    }

    override fun initialInputs(state: MarkerFilterState): List<MarkerFilterInput> = emptyList()

    override fun reduce(
        state: MarkerFilterState,
        input: MarkerFilterInput
    ): Next3<MarkerFilterState, MarkerFilterOutputEvent, MarkerFilterInput> = when (input) {
        is MarkerFilterInput.Internal.EventUpdated -> next(
            state = state.copy(
                markers = input.markers,
                markerTypes = input.markerTypes,
                challengers = input.challengers,
                enabledMarkerTypeIds = input.markers.map { it.type.id }.toSet(),
                filteredMarkers = input.markers.filterBy(state.selection),
            )
        )

        is MarkerFilterInput.Ui.ToggleMarkerTypeSelection -> {
            val active = state.activeSelection
            val type = state.markerTypes.find { it.id == input.id }?.takeIf { it != active.selectedMarkerType }
            next(state = state.copy(pendingSelection = active.copy(selectedMarkerType = type)))
        }

        is MarkerFilterInput.Ui.ToggleChallengerSelection -> {
            val active = state.activeSelection
            val challengerId = input.id.takeIf { it != active.selectedChallengerId }
            next(state = state.copy(pendingSelection = active.copy(selectedChallengerId = challengerId)))
        }

        MarkerFilterInput.Ui.ApplySelection -> {
            val selection = state.activeSelection
            val filtered = state.markers.filterBy(selection)
            next(
                state = state.copy(selection = selection, pendingSelection = null, filteredMarkers = filtered),
                events = listOf(MarkerFilterOutputEvent.InternalApplyFilter(filtered), MarkerFilterOutputEvent.Close),
            )
        }

        MarkerFilterInput.Ui.Close -> next(
            state = state.copy(pendingSelection = null),
            events = listOf(MarkerFilterOutputEvent.Close),
        )
    }

    /**
     * A marker passes when it is of the selected type (or one of its child types) and belongs to
     * the selected challenger; an empty selection passes every marker.
     */
    private fun List<Marker>.filterBy(selection: FilterSelection): List<Marker> = filter { marker ->
        val type = selection.selectedMarkerType
        (type == null || marker.type == type || marker.type.id in type.childrenTypeIds) &&
            (selection.selectedChallengerId == null || marker.challenger?.id == selection.selectedChallengerId)
    }
}

/**
 * The selection the user is editing, or the applied one when nothing is being edited.
 */
val MarkerFilterState.activeSelection: FilterSelection
    get() = pendingSelection ?: selection
