/*
 * Sealed stream base whose subtypes supply an id, optional coordinates, an offset and a type.
 */
package com.dornemex.onrewind.domain.models.event

sealed class Stream {
    abstract val id: String
    abstract val coordinates: Coordinates?
    abstract val offset: Long
    abstract val type: StreamType
}
