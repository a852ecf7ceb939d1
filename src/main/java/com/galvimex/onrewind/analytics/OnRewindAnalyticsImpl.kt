package com.galvimex.onrewind.analytics

import com.galvimex.onrewind.domain.entity.event.EventData
import com.galvimex.onrewind.domain.entity.event.SportType

internal class OnRewindAnalyticsImpl(
    private val track: (OnRewindEvent) -> Unit
) : OnRewindAnalytics {

    /**
     * These stay null until updateEventData is first called.
     */
    private var eventId: String? = null
    private var eventName: String? = null

    override fun updateEventData(eventData: EventData) {
        eventId = eventData.externalEventId
        eventName = buildEventName(eventData)
    }

    /**
     * The eventId and name set here replace any values the block put on the builder.
     */
    override fun sendEvent(block: () -> OnRewindEvent.Builder<*>) {
        track(
            block()
                .setEventId(eventId)
                .setEventName(eventName)
                .build()
        )
    }

    /**
     * Build event name - need to send with [OnRewindEvent]
     *
     * if sport type is: NONE => external event id or empty string
     * if sport type is: CYCLING => name of the event
     * if sport type is: FOOTBALL => challenger names joined with " VS "
     */
    private fun buildEventName(data: EventData): String? = when (data.sportType) {
        // Without an external id the name is an empty string, not null.
        SportType.NONE -> data.externalEventId ?: ""
        SportType.CYCLING -> data.eventName
        SportType.FOOTBALL -> {
            val challengerIn = data.timelineInfo.data?.challengerIn?.name
            val challengerOut = data.timelineInfo.data?.challengerOut?.name
            if (challengerIn != null && challengerOut != null) "$challengerIn VS $challengerOut" else null
        }
    }
}
