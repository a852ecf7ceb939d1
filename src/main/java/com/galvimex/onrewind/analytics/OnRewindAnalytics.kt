package com.galvimex.onrewind.analytics

import com.galvimex.onrewind.domain.entity.event.EventData

/**
 * Entry point that SDK code uses to report analytics events to listeners.
 */
interface OnRewindAnalytics {

    /**
     * Update event data information that used for analytics event if can.
     */
    fun updateEventData(eventData: EventData)

    /**
     * Send analytics event if can.
     */
    fun sendEvent(block: () -> OnRewindEvent.Builder<*>)
}
