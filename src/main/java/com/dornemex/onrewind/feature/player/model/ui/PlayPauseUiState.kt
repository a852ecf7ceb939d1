/*
 * Groups the rewind, play/pause and fast-forward buttons, each with its own icon, source and
 * handler.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift

@Swift
data class PlayPauseUiState(
    val rewind: PlayPauseButtonUiState,
    val playPause: PlayPauseButtonUiState,
    val fastForward: PlayPauseButtonUiState,
)
