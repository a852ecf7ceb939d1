/*
 * Collects a matchcast UI-state flow into its view through a fresh collector; invoking it suspends
 * for as long as the flow keeps emitting.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.feature.matchcast.MatchcastUiState
import com.dornemex.onrewind.ui.matchcast.MatchcastView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class OnRewindPlayerViewMatchcastObserver(
    private val flow: Flow<MatchcastUiState>,
    private val matchcastView: MatchcastView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(OnRewindPlayerViewMatchcastCollector(matchcastView))
    }
}
