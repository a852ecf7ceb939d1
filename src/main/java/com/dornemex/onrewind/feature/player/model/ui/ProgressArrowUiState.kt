/*
 * Holds the arrow color, background color and icon that a progress arrow is drawn with.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ImageKMM

@Swift
data class ProgressArrowUiState(
    val arrowColor: ColorKMM,
    val backgroundColor: ColorKMM,
    val icon: ImageKMM
)
