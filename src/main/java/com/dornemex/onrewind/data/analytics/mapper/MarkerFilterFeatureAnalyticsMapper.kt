/*
 * Turns a marker filter reducer step into at most one analytics event, chosen by the input:
 * closing, toggling a marker type or challenger, and applying the selection each yield an event,
 * while any other input yields null. Both selection events carry the marker type name and the
 * challenger name, the latter found by looking up the selected challenger id among the new state's
 * challengers.
 */
package com.dornemex.onrewind.data.analytics.mapper

import com.dornemex.onrewind.data.analytics.AnalyticsSingleEventMapper
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.filter.MarkerFilterInput
import com.dornemex.onrewind.feature.filter.MarkerFilterOutputEvent
import com.dornemex.onrewind.feature.filter.MarkerFilterState
import com.dornemex.onrewind.feature.filter.activeSelection

class MarkerFilterFeatureAnalyticsMapper :
    AnalyticsSingleEventMapper<MarkerFilterInput, MarkerFilterState, MarkerFilterOutputEvent> {
    override fun onReduce(
        oldState: MarkerFilterState,
        input: MarkerFilterInput,
        newState: MarkerFilterState,
        outputs: List<MarkerFilterOutputEvent>,
        id: String,
        name: String,
    ): AnalyticsEvent? {
        return when (input) {
            MarkerFilterInput.Ui.Close -> AnalyticsEvent.MarkerFilter.Close(id, name)
            is MarkerFilterInput.Ui.ToggleMarkerTypeSelection, is MarkerFilterInput.Ui.ToggleChallengerSelection -> {
                // Toggles report the activeSelection of the new state, whereas ApplySelection
                // below reads selection instead.
                val activeSelection = newState.activeSelection
                // When no challenger's id matches the selected id, the name is null and is passed
                // on as null.
                val challenger =
                    newState.challengers.firstOrNull { it.id == activeSelection.selectedChallengerId }?.name

                AnalyticsEvent.MarkerFilter
                    .UpdateSelection(id, name, activeSelection.selectedMarkerType?.name, challenger)
            }
            MarkerFilterInput.Ui.ApplySelection -> {
                val challenger =
                    newState.challengers.firstOrNull { it.id == newState.selection.selectedChallengerId }?.name
                AnalyticsEvent.MarkerFilter
                    .ConfirmSelection(id, name, newState.selection.selectedMarkerType?.name, challenger)
            }
            else -> null
        }
    }
}
