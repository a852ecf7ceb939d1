/*
 * Describes what the view draws for the marker filter screen, plus a close callback.
 */
package com.dornemex.onrewind.feature.filter

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.kmm.ui.PageIndicatorKMM
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.ButtonKMM
import com.dornemex.resources.entity.ui.Label

@Swift
class MarkerFilterUiState(
    val title: Label,
    val background: ColorKMM,
    val closeIcon: ImageKMM,
    val submit: ButtonKMM,
    val pageIndicator: PageIndicatorKMM,
    val filters: List<MarkerFilterItemUi>,
    private val _close: () -> Unit
) {
    /**
     * Forwards to the private callback, so callers never touch the lambda directly.
     */
    fun close() = _close()
}
