/*
 * Holds a seekbar's colors and time divider label and wraps each tracking call in a SeekEvent for
 * one callback, in the order the calls arrive.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.player.SeekEvent
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class SeekbarUiState(
    val progressColor: ColorKMM,
    val bufferColor: ColorKMM,
    val backgroundColor: ColorKMM,
    val thumbColor: ColorKMM,

    val timeDivider: Label,
    private val _seekEvent: (SeekEvent) -> Unit
) {
    fun startTracking(position: Double) {
        _seekEvent(SeekEvent.Start(position))
    }

    fun seekProgressChanged(position: Double) {
        _seekEvent(SeekEvent.Progress(position))
    }

    fun stopTracking(position: Double) {
        _seekEvent(SeekEvent.Stop(position))
    }
}
