/*
 * Describes one stream by key, id, type and name, with a Long offset, a start date and optional
 * map coordinates.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The mapCoordinates key fills coordinatesOnRewind, and startedAt is parsed by Gson's date
 * handling.
 */
class StreamOnRewind(
    @SerializedName("key") val key: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("streamType") val streamType: String?,
    @SerializedName("offset") val offset: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("startedAt") val startedAt: Date?,
    @SerializedName("mapCoordinates") val coordinatesOnRewind: MapCoordinatesOnRewind?
) {
    companion object
}
