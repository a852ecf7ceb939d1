/*
 * Analytics event whose action is always "click"; its Builder ignores setAction and passes the id,
 * params and name along.
 */
package com.galvimex.onrewind.analytics

class ModuleEvent(eventId: String?, params: Map<String, String>, name: String?) :
    OnRewindEvent(action = "click", eventId, params, name) {

    class Builder : OnRewindEvent.Builder<Builder>() {

        override fun build(): OnRewindEvent = ModuleEvent(
            eventId = _eventId,
            params = _params,
            name = _eventName
        )
    }
}
