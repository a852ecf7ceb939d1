package com.dornemex.onrewind.kmm.ui

import com.dornemex.resources.entity.ColorKMM
import com.galvimex.rooibos.Swift

/**
 * The colours of a pager's dots.
 */
@Swift
data class PageIndicatorKMM(
    val selected: ColorKMM,
    val unselected: ColorKMM,
)
