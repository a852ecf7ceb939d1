/*
 * Builds the three-button play/pause row from the player feature state. Each button pairs an icon
 * with the source it was built for and a callback; when the view invokes that callback with the
 * source, the matching PlayerInput goes to the consumer. The four callbacks are created once per
 * mapper instance and reused by every mapFrom call, so only the icons and the source change from
 * one state to the next.
 */
package com.dornemex.onrewind.feature.player.mapper.ui

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.feature.player.PlayerFeatureState
import com.dornemex.onrewind.feature.player.PlayerInput
import com.dornemex.onrewind.feature.player.model.PlayPauseSource
import com.dornemex.onrewind.feature.player.model.ui.PlayPauseButtonUiState
import com.dornemex.onrewind.feature.player.model.ui.PlayPauseUiState
import com.dornemex.onrewind.resources.ResourceProviders

/**
 * Rewind and fast-forward move ten seconds; the middle button pauses while playing and plays
 * otherwise.
 */
internal class PlayPauseUiStateMapper(
    private val rp: ResourceProviders,
    private val consumer: InputConsumer<PlayerInput>
) {
    /**
     * The step is negated so that this request seeks backwards. Both seek callbacks use
     * SEEK_STEP_MILLIS, so changing it moves rewind and fast-forward together.
     */
    private val rewind: (PlayPauseSource) -> Unit = { consumer.proceed(PlayerInput.PlayPause.RequestRelativeSeek(-SEEK_STEP_MILLIS, it)) }
    private val fastForward: (PlayPauseSource) -> Unit = { consumer.proceed(PlayerInput.PlayPause.RequestRelativeSeek(SEEK_STEP_MILLIS, it)) }
    private val play: (PlayPauseSource) -> Unit = { consumer.proceed(PlayerInput.PlayPause.RequestPlay(it)) }
    private val pause: (PlayPauseSource) -> Unit = { consumer.proceed(PlayerInput.PlayPause.RequestPause(it)) }

    fun mapFrom(state: PlayerFeatureState, source: PlayPauseSource): PlayPauseUiState {
        // Only a Ready player whose playback is PLAYING counts as playing. Any non-Ready player
        // state, or any other playback state, gives false, and the middle button then shows play.
        val playing = (state.observableState.videoPlayerState.playerState as? PlayerState.Ready)?.playbackState == PlaybackState.PLAYING
        return PlayPauseUiState(
            rewind = PlayPauseButtonUiState(rp.image.onrewindControllerIcRewind, source, rewind),
            playPause = if (playing) PlayPauseButtonUiState(rp.image.onrewindControllerIcPause, source, pause)
            else PlayPauseButtonUiState(rp.image.onrewindControllerIcPlay, source, play),
            fastForward = PlayPauseButtonUiState(rp.image.onrewindControllerIcFastForward, source, fastForward),
        )
    }

    private companion object {
        const val SEEK_STEP_MILLIS = 10_000L
    }
}
