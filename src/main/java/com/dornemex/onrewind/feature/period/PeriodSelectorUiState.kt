/*
 * Immutable state for the period picker popup, bundling its period items, close icon, title,
 * background colour and page indicator.
 */
package com.dornemex.onrewind.feature.period

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.kmm.ui.PageIndicatorKMM
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class PeriodSelectorUiState internal constructor(

    val periods: List<PeriodUiState>,
    val closeIcon: ImageKMM,
    val title: Label,
    val background: ColorKMM,
    val pageIndicator: PageIndicatorKMM,
    private val _close: () -> Unit,
) {

    /**
     * Only forwards to the private callback; the view never sees the lambda itself.
     */
    fun close() = _close()
}
