package com.dornemex.onrewind.ui

import com.dornemex.onrewind.feature.player.model.ui.EventUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each event state to the player view, which builds its playback on the first one.
 */
class InitPlayerCollector(private val playerView: OnRewindPlayerView) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        playerView.initPlayer(value as EventUiState)
    }
}
