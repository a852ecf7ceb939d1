/*
 * Period analytics event; build throws IllegalArgumentException when no action was set, and passes
 * the id, params and name along.
 */
package com.galvimex.onrewind.analytics

class PeriodEvent(action: String, eventId: String?, params: Map<String, String>, name: String?) :
    OnRewindEvent(action, eventId, params, name) {

    class Builder : OnRewindEvent.Builder<Builder>() {

        override fun build(): OnRewindEvent = PeriodEvent(
            action = requireNotNull(_action),
            eventId = _eventId,
            params = _params,
            name = _eventName
        )
    }
}
