/*
 * Holds one transport button's icon and fixed source, with a click handler that takes that source
 * as its argument.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.feature.player.model.PlayPauseSource
import com.dornemex.resources.entity.ImageKMM

@Swift
data class PlayPauseButtonUiState(
    val icon: ImageKMM,
    private val _source: PlayPauseSource,
    private val _click: (PlayPauseSource) -> Unit,
) {
    /**
     * Passes the stored source, so a handler shared by buttons can tell them apart.
     */
    fun click() = _click(_source)
}
