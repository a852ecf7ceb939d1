/*
 * Pairs the picture-in-picture flag and playback state with four private callbacks; play, pause,
 * enterPip and exitPip each forward to their own lambda.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.player.PlaybackState

@Swift
data class PipUiState(
    val canGoPip: Boolean,
    val playbackState: PlaybackState,
    private val _pause: () -> Unit,
    private val _play: () -> Unit,
    private val _enterPip: () -> Unit,
    private val _exitPip: () -> Unit,
) {
    fun play() = _play()
    fun pause() = _pause()
    /**
     * Runs the callback without reading canGoPip.
     */
    fun enterPip() = _enterPip()
    fun exitPip() = _exitPip()
}
