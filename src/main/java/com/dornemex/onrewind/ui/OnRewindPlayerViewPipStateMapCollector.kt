/*
 * Maps each player UI state to its pipUiState.playbackState and emits that downstream, suspending
 * until the downstream collector has handled it.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.feature.player.model.ui.PlayerUiState
import kotlinx.coroutines.flow.FlowCollector

class OnRewindPlayerViewPipStateMapCollector(private val collector: FlowCollector<PlaybackState>) :
    FlowCollector<PlayerUiState> {
    override suspend fun emit(value: PlayerUiState) {
        collector.emit(value.pipUiState.playbackState)
    }
}
