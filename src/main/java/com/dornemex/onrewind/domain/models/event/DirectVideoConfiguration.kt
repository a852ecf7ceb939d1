/*
 * Holds a direct video url and whether that video is live.
 */
package com.dornemex.onrewind.domain.models.event

data class DirectVideoConfiguration(
    val url: String,
    val isLive: Boolean
)
