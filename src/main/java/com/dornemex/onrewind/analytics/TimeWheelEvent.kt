/*
 * An OnRewindEvent subtype whose constructor takes name before params and reorders them for the
 * base.
 */
package com.dornemex.onrewind.analytics

class TimeWheelEvent(
    action: String,
    eventId: String?,
    name: String?,
    params: Map<String, String>
) : OnRewindEvent(action, eventId, params, name) {

    companion object
}
