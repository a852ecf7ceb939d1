/*
 * Lets a lifecycle mapper produce at most one analytics event per input. Implementers write
 * single-event callbacks, and the list-returning hooks from both parent interfaces call them. The
 * shared event data is unwrapped into plain strings before each call.
 */
package com.dornemex.onrewind.data.analytics

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent

interface AnalyticsLifecycleSingleEventMapper<in Input, in State, in Output> :
    AnalyticsLifecycleEventMapper<Input, State, Output>, AnalyticsSingleEventMapper<Input, State, Output> {
    /**
     * Called when common for all features input was received.
     * Allow produce analytics event from common input.
     */
    fun onLifecycle(
        oldState: State,
        input: LifecycleInput,
        newState: State,
        outputs: List<Output>,
        eventId: String,
        name: String
    ): AnalyticsEvent?

    override fun onLifecycleInput(
        oldState: State,
        input: LifecycleInput,
        newState: State,
        outputs: List<Output>,
        data: AnalyticsManager.CommonData
    ): List<AnalyticsEvent> {
        // A missing id or name becomes an empty string, so onLifecycle never sees null. A null
        // result from onLifecycle yields an empty list.
        val eventId = data.eventId ?: ""
        val name = data.name ?: ""
        return listOfNotNull(onLifecycle(oldState, input, newState, outputs, eventId, name))
    }
}
