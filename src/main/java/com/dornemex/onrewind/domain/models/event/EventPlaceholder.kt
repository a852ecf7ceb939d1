/*
 * Holds optional text and image values for an event placeholder.
 */
package com.dornemex.onrewind.domain.models.event

data class EventPlaceholder(
    val text: String?,
    val image: String?
)
