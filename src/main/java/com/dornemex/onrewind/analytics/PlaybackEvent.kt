/*
 * An OnRewindEvent subtype fixed to "click". Its constructor takes name before params.
 */
package com.dornemex.onrewind.analytics

class PlaybackEvent(
    eventId: String?,
    name: String?,
    params: Map<String, String>
) : OnRewindEvent("click", eventId, params, name) {

    companion object
}
