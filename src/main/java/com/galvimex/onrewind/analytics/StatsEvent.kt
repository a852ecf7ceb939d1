/*
 * Models a stats analytics event. Its Builder turns the fields gathered by OnRewindEvent.Builder
 * into a StatsEvent, and the constructor strips null parameter values before passing them to
 * OnRewindEvent.
 */
package com.galvimex.onrewind.analytics

class StatsEvent(
    analyticsAction: String,
    eventId: String?,
    params: Map<String, String?>,
    eventName: String?,
) : OnRewindEvent(
    action = analyticsAction,
    eventId = eventId,
    params = params.filterValues { it != null } as Map<String, String>,
    name = eventName,
) {

    class Builder : OnRewindEvent.Builder<Builder>() {

        /**
         * Throws IllegalArgumentException if no action was set; eventId and eventName may stay
         * null.
         */
        override fun build(): OnRewindEvent {
            return StatsEvent(
                analyticsAction = requireNotNull(_action),
                eventId = _eventId,
                eventName = _eventName,
                params = this._params,
            )
        }
    }

    companion object
}
