/*
 * Converts one raw stream into a UrlStream that points at an HLS playlist under the given base
 * URL. It returns null when the id, key or start time is missing. Coordinates are kept only for
 * streams that are not main.
 */
package com.galvimex.onrewind.data.mappers

import com.galvimex.onrewind.data.models.MapCoordinatesOnRewind
import com.galvimex.onrewind.data.models.StreamOnRewind
import com.galvimex.onrewind.domain.entity.event.Coordinates
import com.galvimex.onrewind.domain.entity.event.Stream
import com.galvimex.onrewind.domain.entity.event.StreamType
import com.galvimex.onrewind.domain.entity.event.UrlStream

class StreamMapper {

    fun map(stream: StreamOnRewind, streamBaseUrl: String): Stream? {
        val streamId = stream.id ?: return null
        val streamKey = stream.key ?: return null
        val startedAt = stream.startedAt ?: return null
        // The offset is treated as seconds and scaled to milliseconds, with a missing offset
        // meaning 0; 12 becomes 12000.
        val startInMilliseconds = (stream.offset ?: 0L) * 1000L

        val streamType = mapType(stream.streamType)
        val coordinates = if (streamType == StreamType.MAIN) {
            null
        } else {
            // additional or unknown stream
            mapCoordinates(stream.coordinatesOnRewind)
        }

        // With base "B", key "k" and time 1000 the URL is "B/k_1000/index.m3u8".
        val url = buildVideoUrl(streamBaseUrl, streamKey, startedAt.time)

        return UrlStream(streamId, stream.name, coordinates, startInMilliseconds, streamType, url)
    }


    private fun buildVideoUrl(streamBaseUrl: String, key: String, time: Long): String =
        "$streamBaseUrl/${key}_${time}/index.m3u8"


    private fun mapType(type: String?): StreamType {
        return when (type) {
            "main" -> StreamType.MAIN
            "additional", "additionnal" -> StreamType.ADDITIONAL
            else -> StreamType.UNKNOWN
        }
    }


    /**
     * All three values are required. x and y are divided by 100 (50 becomes 0.5f) while r is
     * passed unchanged.
     */
    private fun mapCoordinates(coordinates: MapCoordinatesOnRewind?): Coordinates? {
        if (coordinates != null) {
            val x = coordinates.x
            if (x != null) {
                val y = coordinates.y
                if (y != null) {
                    val r = coordinates.r
                    if (r != null) {
                        return Coordinates(x / 100.0f, y / 100.0f, r)
                    }
                }
            }
        }

        return null
    }
}
