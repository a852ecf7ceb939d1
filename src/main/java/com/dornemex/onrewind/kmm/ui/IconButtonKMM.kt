package com.dornemex.onrewind.kmm.ui

import com.dornemex.resources.entity.ImageKMM
import com.galvimex.rooibos.Swift

/**
 * An icon that acts when clicked.
 */
@Swift
data class IconButtonKMM(
    val icon: ImageKMM,
    private val onClick: () -> Unit,
) {
    fun click() = onClick()
}
