/*
 * Forwards each player output event to the player view's handlePlayerOutputEvent, one call per
 * event, in the order the flow emits them.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.feature.player.PlayerOutputEvent
import kotlinx.coroutines.flow.FlowCollector

public class OnRewindPlayerViewPlayerOutputCollector(
    private val playerView: OnRewindPlayerView
) : FlowCollector<PlayerOutputEvent> {
    override suspend fun emit(value: PlayerOutputEvent) {
        playerView.handlePlayerOutputEvent(value)
    }
}
