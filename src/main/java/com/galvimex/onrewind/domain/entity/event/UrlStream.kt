/*
 * Extends Stream with a url that also takes part in equality.
 */
package com.galvimex.onrewind.domain.entity.event

class UrlStream(
    id: String,
    name: String?,

    coordinates: Coordinates?,
    time: Long,
    type: StreamType,

    val url: String
) : Stream(id, name, coordinates, time, type) {

    /**
     * Equal only to another UrlStream whose Stream fields match and whose url is the same; a plain
     * Stream never matches.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is UrlStream -> super.equals(other) && url == other.url
            else -> false
        }
    }
}
