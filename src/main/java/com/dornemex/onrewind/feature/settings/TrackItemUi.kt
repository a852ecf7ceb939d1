/*
 * Represents one audio or video track row; select hands the row's id to the callback supplied by
 * the mapper, which wraps it in a track selection input.
 */
package com.dornemex.onrewind.feature.settings

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class TrackItemUi(val id: String,
                       val name: Label,
                       val tickIcon: ImageKMM?,
                       val isSelected: Boolean,
                       private val _select: (String) -> Unit) {

    fun select() {
        _select(id)
    }

}
