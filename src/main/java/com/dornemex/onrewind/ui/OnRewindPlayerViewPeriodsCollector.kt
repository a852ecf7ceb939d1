/*
 * Forwards every period-selector state from a flow to PeriodSelectorView2 through its setState
 * method, one call per emitted value.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.ui.periodselector.PeriodSelectorView2
import com.dornemex.onrewind.ui.periodselector.PeriodSelectorViewState
import kotlinx.coroutines.flow.FlowCollector

class OnRewindPlayerViewPeriodsCollector(
    private val periodSelectorView: PeriodSelectorView2
) : FlowCollector<PeriodSelectorViewState> {
    override suspend fun emit(value: PeriodSelectorViewState) {
        periodSelectorView.setState(value)
    }
}
