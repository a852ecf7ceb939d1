/*
 * Wraps the feature state, so the view reads only its cells, its styling fields and a close call.
 */
package com.dornemex.onrewind.ui.periodselector

import com.dornemex.onrewind.feature.period.PeriodSelectorUiState
import com.jalrelix.compositeadapter.cell.Cell

class PeriodSelectorViewState(
    val cells: List<Cell<*, *>>,
    private val state: PeriodSelectorUiState
) {
    val title = state.title
    val background = state.background
    val closeIcon = state.closeIcon
    val pageIndicator = state.pageIndicator

    fun close() = state.close()
}
