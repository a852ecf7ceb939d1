/*
 * An OnRewindEvent subtype that forwards the given action, id, params and name unchanged.
 */
package com.dornemex.onrewind.analytics

class PeriodEvent(
    action: String,
    eventId: String?,
    params: Map<String, String>,
    name: String?
) : OnRewindEvent(action, eventId, params, name) {

    companion object
}
