/*
 * Extends ViewInfo with the scale and pivot fractions used to enlarge its rendered copy; defaults
 * scale it up by 1.25 about its centre.
 */
package com.galvimex.onrewind.ui.tutorial2

import com.dornemex.onrewind.ui.tutorial2.ViewInfo

class HighlightViewInfo(
    x: Int,
    y: Int,
    val scale: Float = 1.25f,
    val pivotXFactor: Float = 0.5f,
    val pivotYFactor: Float = 0.5f
) : ViewInfo(x, y)
