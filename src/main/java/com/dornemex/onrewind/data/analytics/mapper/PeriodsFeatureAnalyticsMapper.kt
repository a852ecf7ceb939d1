/*
 * Turns a period selector reducer step into at most one analytics event: closing always yields
 * one, selecting a period yields one only when that period can be found, and any other input
 * yields null.
 */
package com.dornemex.onrewind.data.analytics.mapper

import com.dornemex.onrewind.data.analytics.AnalyticsSingleEventMapper
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.period.PeriodsInput
import com.dornemex.onrewind.feature.period.PeriodsOutputEvent
import com.dornemex.onrewind.feature.period.PeriodsState

class PeriodsFeatureAnalyticsMapper :
    AnalyticsSingleEventMapper<PeriodsInput, PeriodsState, PeriodsOutputEvent> {
    override fun onReduce(
        oldState: PeriodsState,
        input: PeriodsInput,
        newState: PeriodsState,
        outputs: List<PeriodsOutputEvent>,
        id: String,
        name: String,
    ): AnalyticsEvent? {
        return when (input) {
            PeriodsInput.Ui.Close -> AnalyticsEvent.PeriodSelector.Close(id, name)
            is PeriodsInput.Ui.SelectPeriod -> {
                // The period is looked up by id in the new state's markers; an unknown id makes
                // let skip so the result is null, and a missing description is sent as an empty
                // string.
                newState.periodMarkers.find { it.id == input.id }?.let { period ->
                    AnalyticsEvent.PeriodSelector.SelectPeriod(
                        id, name, period.description ?: "",
                    )
                }
            }
            else -> null
        }
    }
}
