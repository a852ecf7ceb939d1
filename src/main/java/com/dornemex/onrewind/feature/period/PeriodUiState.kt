/*
 * Immutable state for one period row in the picker, with its label, selection flag, icon URL and
 * background.
 */
package com.dornemex.onrewind.feature.period

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class PeriodUiState internal constructor(

    val markerId: String,
    val name: Label,
    val isSelected: Boolean,
    val iconUrl: String,
    val background: BackgroundKMM,
    private val _select: (markerId: String) -> Unit,
) {

    /**
     * Sends this row's markerId, which the mapper turns into a SelectPeriod input.
     */
    fun select() = _select(markerId)
}
