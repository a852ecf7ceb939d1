/*
 * Turns the feature's PeriodSelectorUiState into the view state. Periods are cut into chunks of
 * eight, one page cell each. Each page holds two rows of up to four item cells, and short rows are
 * padded with fillers.
 */
package com.dornemex.onrewind.ui.periodselector

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.period.PeriodSelectorUiState
import com.dornemex.onrewind.feature.period.PeriodsOutputEvent
import com.dornemex.onrewind.ui.base.GabaViewModel
import com.dornemex.onrewind.ui.periodselector.cell.PeriodFillerCell
import com.dornemex.onrewind.ui.periodselector.cell.PeriodItemCell
import com.dornemex.onrewind.ui.periodselector.cell.PeriodPageCell
import com.dornemex.onrewind.ui.periodselector.entity.PeriodPageUi

class PeriodSelectorViewModel(store: Store<PeriodSelectorUiState, PeriodsOutputEvent>) : GabaViewModel<PeriodSelectorViewState, PeriodSelectorUiState, PeriodsOutputEvent>(store) {

    /**
     * With 11 periods the last chunk is kept because partial windows are allowed, so the chunks
     * hold 8 and 3. Page one gets two full rows. Page two gets [filler(1), 3 items, filler(1)] and
     * an empty second row.
     */
    override fun mapUI(state: PeriodSelectorUiState) = PeriodSelectorViewState(
        cells = state.periods
            .windowed(MAX_WEEKS_IN_SCREEN, MAX_WEEKS_IN_SCREEN, true)
            .map { periods ->
                periods.map { period ->
                    PeriodItemCell(period) { period.select() }
                }
            }
            .map { row ->
                val rowUi = PeriodPageUi(
                    fillRow(row.take(MAX_WEEKS_IN_PAGE)) +
                        fillRow(row.drop(MAX_WEEKS_IN_PAGE).take(MAX_WEEKS_IN_PAGE))
                )
                // The page cell's action closes the selector, while each item cell's action
                // selects its own period.
                PeriodPageCell(rowUi) { state.close() }
            },
        state = state
    )

    // Pads a partial row with equal fillers on both sides so its items stay centred.
    private fun fillRow(list: List<Any>): List<Any> {
        // An empty row, such as a missing second row, stays empty instead of becoming two lone
        // fillers.
        if (list.isEmpty() || list.size == MAX_WEEKS_IN_PAGE) {
            return list
        }
        // Both fillers carry the full missing count, so 3 items give two fillers of 1.
        val fillersCount = MAX_WEEKS_IN_PAGE - list.size
        return buildList {
            add(PeriodFillerCell(fillersCount))
            addAll(list)
            add(PeriodFillerCell(fillersCount))
        }
    }

    companion object {
        private const val MAX_WEEKS_IN_PAGE = 4
        private const val MAX_WEEKS_IN_SCREEN = MAX_WEEKS_IN_PAGE * 2
    }
}
