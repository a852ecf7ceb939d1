package com.dornemex.onrewind.data.mapper

import com.dornemex.onrewind.data.models.MapCoordinatesOnRewind
import com.dornemex.onrewind.data.models.StreamInfoOnRewind
import com.dornemex.onrewind.data.models.StreamOnRewind
import com.dornemex.onrewind.domain.models.event.Coordinates
import com.dornemex.onrewind.domain.models.event.Stream
import com.dornemex.onrewind.domain.models.event.StreamType
import com.dornemex.onrewind.domain.models.event.UrlStream

internal class StreamMapper {

    /**
     * A stream needs an id and either its own url or a key (a key given in [streamInfos] for the
     * same id wins); a key gives "<streamBaseUrl>/<key>/index.m3u8". The offset is in seconds.
     */
    fun mapFrom(stream: StreamOnRewind, streamBaseUrl: String, streamInfos: List<StreamInfoOnRewind>): Stream? {
        val id = stream.id ?: return null
        val key = streamInfos.firstOrNull { it.id == id }?.key ?: stream.key
        val url = stream.url ?: key?.let { "$streamBaseUrl/$it/index.m3u8" } ?: return null
        val type = mapType(stream.streamType)
        // Main streams never carry coordinates.
        val coordinates = if (type == StreamType.MAIN) null else mapCoordinates(stream.coordinatesOnRewind)
        return UrlStream(id, stream.name, coordinates, (stream.offset ?: 0L) * 1000L, type, url)
    }

    private fun mapType(type: String?): StreamType = when (type) {
        "main" -> StreamType.MAIN
        "additional", "additionnal" -> StreamType.ADDITIONAL
        else -> StreamType.UNKNOWN
    }

    /**
     * x and y are percentages of the field map and become fractions; r is kept.
     */
    private fun mapCoordinates(coordinates: MapCoordinatesOnRewind?): Coordinates? {
        val x = coordinates?.x ?: return null
        val y = coordinates.y ?: return null
        val r = coordinates.r ?: return null
        return Coordinates(x / 100f, y / 100f, r)
    }
}
