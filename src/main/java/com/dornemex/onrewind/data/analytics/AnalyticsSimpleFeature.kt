package com.dornemex.onrewind.data.analytics

import com.dornemex.kmm.gaba.base.feature.SimpleGabaFeature
import com.dornemex.kmm.gaba.base.next3.Next3

import kotlinx.coroutines.CoroutineScope

/**
 * [SimpleGabaFeature] implementation for any [SimpleGabaFeature] implementations.
 * This implementation delegate all states and inputs to receives [SimpleGabaFeature].
 * Allow receive analytics events with [eventMapper] from incoming input.
 *
 * @param feature delegate [SimpleGabaFeature]
 * @param analyticsManager manager for event processing and data holding
 * @param eventMapper mapper for analytics event mapping
 */
class AnalyticsSimpleFeature<StateT : Any, EventT, CommonInputT>(
    private val feature: SimpleGabaFeature<StateT, EventT, CommonInputT>,
    private val analyticsManager: AnalyticsManager,
    private val eventMapper: AnalyticsEventMapper<CommonInputT, StateT, EventT>
) : SimpleGabaFeature<StateT, EventT, CommonInputT> {

    override fun initialInputs(state: StateT): List<CommonInputT> {
        return feature.initialInputs(state)
    }

    /**
     * The mapper sees the state before and after the delegate's reduce. Events are sent
     * synchronously with the current eventData before the delegate's result is returned unchanged.
     */
    override fun reduce(state: StateT, input: CommonInputT): Next3<StateT, EventT, CommonInputT> {
        val next = feature.reduce(state, input)
        eventMapper.onReduceInput(state, input, next.state, next.outputEventList, analyticsManager.eventData)
            .forEach(analyticsManager::sendEvent)
        return next
    }

    override fun doOnCancel(scope: CoroutineScope, state: StateT) {
        feature.doOnCancel(scope, state)
    }
}
