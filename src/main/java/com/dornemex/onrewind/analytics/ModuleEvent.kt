/*
 * An OnRewindEvent subtype whose action is always "click", with the other values passed through.
 */
package com.dornemex.onrewind.analytics

class ModuleEvent(
    eventId: String?,
    params: Map<String, String>,
    name: String?
) : OnRewindEvent("click", eventId, params, name) {

    companion object
}
