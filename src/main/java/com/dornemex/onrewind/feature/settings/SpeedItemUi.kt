/*
 * Represents one row on the speed selection screen; select passes the row's own speed to the
 * callback supplied by the mapper.
 */
package com.dornemex.onrewind.feature.settings

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class SpeedItemUi(val id: String,
                       val speed: Float,
                       val label: Label,
                       val tickIcon: ImageKMM?,
                       val isSelected: Boolean,
                       private val _select: (Float) -> Unit) {

    fun select() {
        _select(speed)
    }

}
