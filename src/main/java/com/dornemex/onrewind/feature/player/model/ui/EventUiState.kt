/*
 * Bundles one event's player state: an optional video source, the stats sport type, the minimized
 * play/pause state, and the controller and playback states.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.event.SportType

@Swift
data class EventUiState(
    val source: VideoSource?,
    val statsSportType: SportType,
    val minimizedPlayPauseState: PlayPauseUiState,
    val controllerUiState: ControllerUiState,
    val playbackUiState: PlaybackUiState
)
