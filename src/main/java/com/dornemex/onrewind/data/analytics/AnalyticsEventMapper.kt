package com.dornemex.onrewind.data.analytics

import com.dornemex.onrewind.domain.analytics.AnalyticsEvent

/**
 * Analytic events mapper interface for any [SimpleGabaFeature] or [LifecycleGabaFeature] implementation.
 */
interface AnalyticsEventMapper<in Input, in State, in Output> {
    /**
     * Called when common for all features input was received.
     * Allow produce analytics event from common input.
     */
    fun onReduceInput(
        oldState: State,
        input: Input,
        newState: State,
        outputs: List<Output>,
        data: AnalyticsManager.CommonData
    ): List<AnalyticsEvent>
}
