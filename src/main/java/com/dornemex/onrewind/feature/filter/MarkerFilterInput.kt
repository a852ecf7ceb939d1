/*
 * Inputs of MarkerFilterFeature. The Ui inputs edit, apply or drop the pending selection, and the
 * Internal input brings in the event's markers, types and participants.
 */
package com.dornemex.onrewind.feature.filter

import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.MarkerType
import com.dornemex.onrewind.domain.models.event.Participant

sealed class MarkerFilterInput {

    sealed class Ui : MarkerFilterInput() {
        /**
         * The id is looked up among the state's marker types; an unknown id, or the type already
         * selected, clears the type.
         */
        data class ToggleMarkerTypeSelection(val id: String) : Ui()
        data class ToggleChallengerSelection(val id: String) : Ui()
        data object ApplySelection : Ui()
        data object Close : Ui()
    }

    sealed class Internal : MarkerFilterInput() {
        /** The event's markers, their types and its participants. */
        data class EventUpdated(
            val markers: List<Marker>,
            val markerTypes: List<MarkerType>,
            val challengers: List<Participant>,
        ) : Internal()
    }
}
