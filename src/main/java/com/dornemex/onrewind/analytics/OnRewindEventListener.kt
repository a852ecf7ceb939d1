package com.dornemex.onrewind.analytics

import com.dornemex.onrewind.domain.analytics.AnalyticsEvent

/**
 * A simple interface, which is used to receive events from OnRewind SDK
 */
interface OnRewindEventListener {

    /**
     * Event from OnRewind SDK
     * Registered to Analytics in OnRewindAnalyticsManager
     */
    fun onEvent(event: AnalyticsEvent)
}
