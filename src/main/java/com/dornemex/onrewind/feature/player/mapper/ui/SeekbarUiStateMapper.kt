/*
 * Produces the seekbar's styling from resources together with one seek callback. Every seek event
 * the view reports is sent to the consumer tagged SEEKBAR, which keeps it apart from time wheel
 * seeks.
 */
package com.dornemex.onrewind.feature.player.mapper.ui

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.onrewind.feature.player.PlayerFeatureState
import com.dornemex.onrewind.feature.player.PlayerInput
import com.dornemex.onrewind.feature.player.model.SeekSource
import com.dornemex.onrewind.feature.player.model.ui.SeekbarUiState
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.Label

/**
 * The seekbar's colours, the divider between progress and duration, and its seek events handed on
 * as seekbar seeks.
 */
internal class SeekbarUiStateMapper(
    private val rp: ResourceProviders,
    private val consumer: InputConsumer<PlayerInput>
) {
    /**
     * The callback is created once per mapper instance, so every SeekbarUiState carries the same
     * instance.
     */
    private val seek: (com.dornemex.onrewind.domain.models.player.SeekEvent) -> Unit = {
        consumer.proceed(PlayerInput.Controller.Seek.NewSeekEvent(it, SeekSource.SEEKBAR))
    }

    /**
     * Progress and thumb share one colour, while buffer and background each get their own.
     */
    fun mapFrom(state: PlayerFeatureState): SeekbarUiState = SeekbarUiState(
        progressColor = rp.color.onrewindControllerSeekbarProgressFront,
        bufferColor = rp.color.onrewindControllerSeekbarProgress,
        backgroundColor = rp.color.onrewindControllerSeekbarProgressBkg,
        thumbColor = rp.color.onrewindControllerSeekbarProgressFront,
        timeDivider = Label(" / ", rp.style.onrewindControllerSeekbarProgress),
        _seekEvent = seek,
    )
}
