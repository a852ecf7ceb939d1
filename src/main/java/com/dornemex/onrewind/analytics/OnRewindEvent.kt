/*
 * The sealed base for the SDK's event types. Its toString prints the runtime subclass name and the
 * four fields, with params labelled as param.
 */
package com.dornemex.onrewind.analytics

sealed class OnRewindEvent(
    val action: String,
    val eventId: String?,
    val params: Map<String, String>,
    val name: String?
) {
    override fun toString(): String {
        val eventName = javaClass.simpleName
        return "$eventName(" +
                "action=$action, " +
                "eventId=$eventId, " +
                "param=$params, " +
                "name=$name" +
                ")"
    }
}
