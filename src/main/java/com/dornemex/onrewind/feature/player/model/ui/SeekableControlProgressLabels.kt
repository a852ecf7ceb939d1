/*
 * Bundles progress and duration labels with an optional duration click handler.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.Label

@Swift
class SeekableControlProgressLabels(
    val progress: Label,
    val duration: Label?,
    private val _durationClick: (() -> Unit)?
) {
    /**
     * Does nothing when no handler was given.
     */
    fun durationClick() {
        _durationClick?.invoke()
    }
}
