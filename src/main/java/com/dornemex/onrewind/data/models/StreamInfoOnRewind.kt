package com.dornemex.onrewind.data.models

import kotlinx.serialization.Serializable

/**
 * The broadcast key of one stream, by the stream's id.
 */
@Serializable
class StreamInfoOnRewind(
    val id: String? = null,
    val key: String? = null,
)
