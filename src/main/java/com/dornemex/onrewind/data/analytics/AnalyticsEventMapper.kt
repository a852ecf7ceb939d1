package com.dornemex.onrewind.data.analytics

import com.dornemex.onrewind.domain.analytics.AnalyticsEvent

/**
 * Analytic events mapper interface for any [SimpleGabaFeature] or [LifecycleGabaFeature] implementation.
 */
interface AnalyticsEventMapper {
    /**
     * Called when common for all features input was received.
     * Allow produce analytics event from common input.
     */
    fun onReduceInput(
        oldState: Any,
        input: Any,
        newState: Any,
        outputs: List<Any>,
        data: AnalyticsManager.CommonData
    ): List<AnalyticsEvent>
}
