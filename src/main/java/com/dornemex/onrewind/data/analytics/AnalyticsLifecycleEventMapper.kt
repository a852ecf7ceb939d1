package com.dornemex.onrewind.data.analytics

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent

/**
 * Analytic events mapper interface for any [LifecycleGabaFeature] implementation.
 */
interface AnalyticsLifecycleEventMapper : AnalyticsEventMapper {
    /**
     * Called when common for all features input was received.
     * Allow produce analytics event from common input.
     */
    fun onLifecycleInput(
        oldState: Any,
        input: LifecycleInput,
        newState: Any,
        outputs: List<Any>,
        data: AnalyticsManager.CommonData
    ): List<AnalyticsEvent>
}
