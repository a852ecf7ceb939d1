package com.galvimex.onrewind.analytics

sealed class OnRewindEvent(
    val action: String,
    val eventId: String?,
    val params: Map<String, String>,
    val name: String?
) {

    override fun toString(): String {
        return "${this::class.java.simpleName}(action=$action, eventId=$eventId, param=$params, name=$name)"
    }

    /**
     * T is the concrete builder type, so the setters can return it and calls can be chained on
     * subclasses.
     */
    abstract class Builder<T : Builder<T>> {

        protected var _action: String? = null
        protected var _eventId: String? = null
        /**
         * build() passes this map to the event without copying it.
         */
        protected val _params: MutableMap<String, String> = mutableMapOf()
        protected var _eventName: String? = null

        /**
         * Set some description of the specific interaction you’re measuring.
         *
         * @param action Required.
         */
        fun setAction(action: String) = this.also { _action = action } as T

        /**
         * Provide an identifier for the object, event, item, etc. that the action was performed on.
         */
        fun setEventId(eventId: String?) = this.also { _eventId = eventId } as T

        /**
         * Add an optional parameter to the event
         */
        fun addParam(key: String, value: String) = this.also { _params[key] = value } as T

        /**
         * Add an optional parameter to the event if not null
         */
        fun addParamIfNotNull(key: String, value: String?) = this.also {
            // A null value leaves any existing entry for that key in place.
            value?.let { _params[key] = it }
        } as T

        /**
         * Add some description of event what make easier to identify event.
         */
        fun setEventName(name: String?) = this.also { _eventName = name } as T

        abstract fun build(): OnRewindEvent
    }
}
