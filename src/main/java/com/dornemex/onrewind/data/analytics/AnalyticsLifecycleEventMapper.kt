package com.dornemex.onrewind.data.analytics

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent

/**
 * Analytic events mapper interface for any [LifecycleGabaFeature] implementation.
 */
interface AnalyticsLifecycleEventMapper<in Input, in State, in Output> : AnalyticsEventMapper<Input, State, Output> {
    /**
     * Called when common for all features input was received.
     * Allow produce analytics event from common input.
     */
    fun onLifecycleInput(
        oldState: State,
        input: LifecycleInput,
        newState: State,
        outputs: List<Output>,
        data: AnalyticsManager.CommonData
    ): List<AnalyticsEvent>
}
