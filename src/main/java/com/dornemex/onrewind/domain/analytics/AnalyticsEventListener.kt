/*
 * Single-method callback for each analytics event, so a lambda can implement it.
 */
package com.dornemex.onrewind.domain.analytics

fun interface AnalyticsEventListener {
    fun onNewEvent(event: AnalyticsEvent)
}
