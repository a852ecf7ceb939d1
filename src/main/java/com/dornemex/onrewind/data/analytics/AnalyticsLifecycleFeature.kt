package com.dornemex.onrewind.data.analytics

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleGabaFeature
import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.kmm.gaba.base.next3.Next3

import kotlinx.coroutines.CoroutineScope

/**
 * [AnalyticsLifecycleFeature] implementation for any [LifecycleGabaFeature] implementations.
 * This implementation delegate all states and inputs to receives [LifecycleGabaFeature].
 * Allow receive analytics events with [eventMapper] from incoming [LifecycleInput].
 *
 * @param feature delegate [LifecycleGabaFeature]
 * @param analyticsManager manager for event processing and data holding
 * @param eventMapper mapper for analytics event mapping
 */
class AnalyticsLifecycleFeature<StateT : Any, EventT, CommonInputT>(
    private val feature: LifecycleGabaFeature<StateT, EventT, CommonInputT>,
    private val analyticsManager: AnalyticsManager,
    private val eventMapper: AnalyticsLifecycleEventMapper<CommonInputT, StateT, EventT>
) : LifecycleGabaFeature<StateT, EventT, CommonInputT> {
    override fun initialInputs(state: StateT): List<CommonInputT> {
        return feature.initialInputs(state)
    }

    /**
     * The mapper sees the state before and after the delegate's reduce. Events are sent
     * synchronously before the result is returned, so an exception from the mapper or listener
     * escapes reduce.
     */
    override fun reduce(state: StateT, input: CommonInputT): Next3<StateT, EventT, CommonInputT> {
        val next = feature.reduce(state, input)
        // eventData is read at call time; before onEventLoaded both of its fields are null.
        eventMapper.onReduceInput(state, input, next.state, next.outputEventList, analyticsManager.eventData)
            .forEach(analyticsManager::sendEvent)
        return next
    }

    /**
     * Lifecycle inputs go to the separate onLifecycleInput callback, never to onReduceInput.
     */
    override fun reduceLifecycleInput(
        state: StateT,
        input: LifecycleInput
    ): Next3<StateT, EventT, CommonInputT> {
        val next = feature.reduceLifecycleInput(state, input)
        eventMapper.onLifecycleInput(state, input, next.state, next.outputEventList, analyticsManager.eventData)
            .forEach(analyticsManager::sendEvent)
        return next
    }

    override fun doOnCancel(scope: CoroutineScope, state: StateT) {
        feature.doOnCancel(scope, state)
    }
}
