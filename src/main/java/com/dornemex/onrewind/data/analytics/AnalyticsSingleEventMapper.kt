/*
 * Simplifies mapping to at most one analytics event per reduced input. Implementers write
 * onReduce, and the inherited list-returning hook calls it with the shared event data.
 */
package com.dornemex.onrewind.data.analytics

import com.dornemex.onrewind.domain.analytics.AnalyticsEvent

interface AnalyticsSingleEventMapper<in Input, in State, in Output> : AnalyticsEventMapper<Input, State, Output> {
    /**
     * Called when common for all features input was received.
     * Allow produce analytics event from common input.
     */
    fun onReduce(
        oldState: State,
        input: Input,
        newState: State,
        outputs: List<Output>,
        eventId: String,
        name: String
    ): AnalyticsEvent?

    override fun onReduceInput(
        oldState: State,
        input: Input,
        newState: State,
        outputs: List<Output>,
        data: AnalyticsManager.CommonData
    ): List<AnalyticsEvent> {
        // A null id or name is passed on as an empty string. A null result from onReduce becomes
        // an empty list.
        val eventId = data.eventId ?: ""
        val name = data.name ?: ""
        return listOfNotNull(onReduce(oldState, input, newState, outputs, eventId, name))
    }
}
