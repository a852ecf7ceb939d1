/*
 * Holds event data shared by several analytics features and forwards finished events to a single
 * listener. onEventLoaded stores the id and display name of the loaded event. Feature wrappers
 * read eventData on every reduce and pass it to their mappers, so anything mapped before a load
 * gets the all-null default.
 */
package com.dornemex.onrewind.data.analytics

import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.domain.analytics.AnalyticsEventListener
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.SportType

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Could be handy for holding data, which is common for bunch of features.
 */
class AnalyticsManager(
    private val listener: AnalyticsEventListener
) {
    data class CommonData(
        val eventId: String? = null,
        val name: String? = null
    )

    private val eventInfoHolder = MutableStateFlow(CommonData())
    val eventData: CommonData get() = eventInfoHolder.value

    fun onEventLoaded(event: EventInfo) {
        eventInfoHolder.tryEmit(CommonData(
            eventId = getEventId(event),
            name = buildEventName(event)
        ))
    }

    fun sendEvent(event: AnalyticsEvent) {
        listener.onNewEvent(event)
    }

    /**
     * For football with timeline data, the name is "challengerIn vs challengerOut". Otherwise, or
     * when that data is absent, it falls back to eventName.
     */
    private fun buildEventName(info: EventInfo): String? = when (info.sportType) {
        SportType.FOOTBALL -> info.timelineInfo.data?.let { it.challengerIn.name + " vs " + it.challengerOut.name }
        else -> null
    } ?: info.eventName

    /**
     * Prefers the external id and uses the internal id only when it is null.
     */
    private fun getEventId(info: EventInfo): String = info.externalId ?: info.id
}
