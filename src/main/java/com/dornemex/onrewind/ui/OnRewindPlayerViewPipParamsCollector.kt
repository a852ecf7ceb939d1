/*
 * For each playback state, rebuilds picture-in-picture params on the player view and hands them to
 * the attached activity; nothing happens while no activity is attached.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.domain.models.player.PlaybackState
import kotlinx.coroutines.flow.FlowCollector

internal class OnRewindPlayerViewPipParamsCollector(
    private val playerView: OnRewindPlayerView,
) : FlowCollector<PlaybackState> {
    override suspend fun emit(value: PlaybackState) {
        playerView.activityAttachedTo?.setPictureInPictureParams(playerView.buildPipParamsForPlayback(value))
    }
}
