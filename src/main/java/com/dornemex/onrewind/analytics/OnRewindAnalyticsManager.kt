/*
 * Sends each analytics event from the SDK to every registered listener, in the order the listeners
 * were added. Because this is a CopyOnWriteArrayList, listeners can be added or removed during
 * dispatch, and the running loop keeps its snapshot.
 */
package com.dornemex.onrewind.analytics

import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.domain.analytics.AnalyticsEventListener
import java.util.concurrent.CopyOnWriteArrayList

internal class OnRewindAnalyticsManager : AnalyticsEventListener {

    private val listeners: CopyOnWriteArrayList<OnRewindEventListener> = CopyOnWriteArrayList()

    fun addEventListener(listener: OnRewindEventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: OnRewindEventListener) {
        listeners.remove(listener)
    }

    override fun onNewEvent(event: AnalyticsEvent) {
        listeners.forEach { listener ->
            listener.onEvent(event)
        }
    }
}
