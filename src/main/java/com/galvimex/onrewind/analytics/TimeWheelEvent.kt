/*
 * Models a time-wheel analytics event, built the same way as StatsEvent. The Builder supplies the
 * action, id, name and params, and the constructor filters out null parameter values.
 */
package com.galvimex.onrewind.analytics

class TimeWheelEvent(
    analyticsAction: String,
    eventId: String?,
    eventName: String?,
    params: Map<String, String?>
) : OnRewindEvent(
    action = analyticsAction,
    eventId = eventId,
    name = eventName,
    params = params.filterValues { it != null } as Map<String, String>
) {

    class Builder : OnRewindEvent.Builder<Builder>() {

        /**
         * Fails with IllegalArgumentException when the action is missing.
         */
        override fun build(): OnRewindEvent {
            return TimeWheelEvent(
                analyticsAction = requireNotNull(_action),
                eventId = _eventId,
                eventName = _eventName,
                params = this._params
            )
        }
    }

    companion object {

    }
}
