/*
 * Pairs an optional message with an error category: geo blocked, IO or generic.
 */
package com.dornemex.onrewind.domain.models.event

data class EventError(
    val message: String?,
    val type: ErrorType,
) {

    enum class ErrorType {
        GEO_BLOCKED,
        IO,
        GENERIC
    }
}
