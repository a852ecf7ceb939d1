/*
 * Assigns each emitted matchcast UI state to the given MatchcastView, so the view shows the latest
 * value received.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.feature.matchcast.MatchcastUiState
import com.dornemex.onrewind.ui.matchcast.MatchcastView
import kotlinx.coroutines.flow.FlowCollector

class OnRewindPlayerViewMatchcastCollector(
    private val matchcastView: MatchcastView
) : FlowCollector<MatchcastUiState> {
    override suspend fun emit(value: MatchcastUiState) {
        matchcastView.state = value
    }
}
