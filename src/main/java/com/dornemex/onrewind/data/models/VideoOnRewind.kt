/*
 * Holds one video's metadata for kotlinx.serialization.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.Serializable

/**
 * Private properties are still serialized but can't be read from outside, and null defaults let
 * any key be absent.
 */
@Serializable
class VideoOnRewind (
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val duration: Double? = null,
    val poster: String? = null,
    val url: String? = null,
    private val visibility: String? = null,
    private val vendorName: String? = null,
    private val vendorVideoId: String? = null
)
