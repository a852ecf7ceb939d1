/*
 * Sealed base for video models requiring an id and a duration, extended by UrlVideo and
 * VendorVideo.
 */
package com.dornemex.onrewind.domain.models.event

sealed class Video {
    abstract val id: String
    abstract val duration: Long
}
