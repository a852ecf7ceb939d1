/*
 * Builds a domain Marker from a raw marker, resolving its type and challenger through lookup maps
 * that the caller supplies. The marker is dropped (null) if its type id is not in the map, or if
 * it lacks an id, a start time or an end time.
 */
package com.dornemex.onrewind.data.mapper

import com.dornemex.onrewind.data.models.MarkerOnRewind
import com.dornemex.onrewind.domain.models.event.Challenger
import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.MarkerType
import korlibs.time.DateFormat
import korlibs.time.parse

internal class MarkerMapper {

    /**
     * Expects timestamps with milliseconds and a zone offset.
     */
    private val dateParser = DateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    fun mapFrom(
        marker: MarkerOnRewind,
        types: Map<String, MarkerType>,
        challengers: Map<String, Challenger>
    ): Marker? {
        val markerType = types[marker.markerTypeId] ?: return null
        val id = marker.id ?: return null

        return marker.startTime?.let { startTime ->
            val timestamp = MappersUtil.convertToMilliseconds(startTime)
            marker.endTime?.let { endTime ->
                val convertedEndTime = MappersUtil.convertToMilliseconds(endTime)
                // A missing or unparsable startTimeTs becomes a null location timestamp instead of
                // dropping the marker.
                val locationTimestamp = try {
                    marker.startTimeTs?.let { dateParser.parse(it).utc.unixMillisLong }
                } catch (exception: Exception) {
                    null
                }
                // The flag is true only when there is no challenger id. An id that is absent from
                // the map gives a null challenger while the flag stays false.
                Marker(
                    id,
                    timestamp,
                    convertedEndTime,
                    marker.description,
                    marker.eventId,
                    challengers[marker.challengerId],
                    marker.challengerId == null,
                    markerType,
                    locationTimestamp
                )
            }
        }
    }

}
