/*
 * Connects MatchcastStore to GabaViewModel, using the same type for store state and UI state;
 * mapUI passes each state through unchanged.
 */
package com.dornemex.onrewind.ui.matchcast

import com.dornemex.onrewind.feature.matchcast.MatchcastOutputEvent
import com.dornemex.onrewind.feature.matchcast.MatchcastUiState
import com.dornemex.onrewind.ui.base.GabaViewModel

class MatchcastViewModel(store: MatchcastStore) : GabaViewModel<
        MatchcastUiState,
        MatchcastUiState,
        MatchcastOutputEvent,
        >(store) {

    override fun mapUI(state: MatchcastUiState): MatchcastUiState {
        return state
    }
}
