/*
 * Binds a period-selector state flow to its view: invoke starts collection with a new collector
 * and suspends until the flow completes or is cancelled.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.ui.periodselector.PeriodSelectorView2
import com.dornemex.onrewind.ui.periodselector.PeriodSelectorViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class OnRewindPlayerViewPeriodsObserver(
    private val flow: Flow<PeriodSelectorViewState>,
    private val periodSelectorView: PeriodSelectorView2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(OnRewindPlayerViewPeriodsCollector(periodSelectorView))
    }
}
