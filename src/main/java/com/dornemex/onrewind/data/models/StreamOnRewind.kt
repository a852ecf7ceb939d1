/*
 * Holds one stream's fields for kotlinx.serialization, with coordinates nested as a
 * MapCoordinatesOnRewind object.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The coordinates property uses the serialized key mapCoordinates, and null defaults let any key
 * be absent.
 */
@Serializable
class StreamOnRewind (
    val key: String? = null,
    val id: String? = null,
    val streamType: String? = null,
    val offset: Long? = null,
    val name: String? = null,
    val startedAt: String? = null,
    @SerialName("mapCoordinates") val coordinatesOnRewind: MapCoordinatesOnRewind? = null,
    val url: String? = null,
    val awsStream: String? = null
)
