/*
 * Fans events out to listeners: each OnRewindAnalytics from createAnalytics reports through
 * trackEvent, which calls every listener registered at that moment.
 */
package com.galvimex.onrewind.analytics

import java.util.concurrent.CopyOnWriteArrayList

class OnRewindAnalyticsManager {

    /**
     * Copy-on-write lets listeners change during delivery without ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<OnRewindEventListener>()

    private fun trackEvent(event: OnRewindEvent) = listeners.forEach { it.onEvent(event) }

    fun addEventListener(listener: OnRewindEventListener) {
        listeners.add(listener)
    }

    fun createAnalytics(): OnRewindAnalytics = OnRewindAnalyticsImpl(this::trackEvent)

    fun removeAllListeners() {
        listeners.clear()
    }

    fun removeEventListener(listener: OnRewindEventListener) {
        listeners.remove(listener)
    }
}
