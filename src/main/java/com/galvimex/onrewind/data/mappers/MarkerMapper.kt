/*
 * Turns an API marker into a domain Marker, resolving its type and challenger through lookup maps
 * supplied by the caller. The marker is dropped, giving null, when its type is not in the map or
 * its id, start time or end time is missing.
 */
package com.galvimex.onrewind.data.mappers

import com.galvimex.onrewind.data.models.MarkerOnRewind
import com.galvimex.onrewind.domain.entity.event.Challenger
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.domain.entity.event.MarkerType

class MarkerMapper {

    fun map(marker: MarkerOnRewind, types: Map<String, MarkerType>, challengers: Map<String, Challenger>): Marker? {
        // A markerTypeId with no entry in types drops the marker before any other field is
        // checked.
        val type = types[marker.markerTypeId] ?: return null
        val id = marker.id ?: return null
        // Start and end times are scaled to milliseconds, e.g. 3.5 becomes 3500; either one
        // missing drops the marker.
        val startTime = marker.startTime?.let { MappersUtil.convertToMilliseconds(it) } ?: return null
        val endTime = marker.endTime?.let { MappersUtil.convertToMilliseconds(it) } ?: return null
        // An unknown challengerId gives a null challenger with isParent still false. isParent is
        // true only when challengerId is null.
        return Marker(
                id = id,
                startTime = startTime,
                endTime = endTime,
                description = marker.description,
                eventId = marker.eventId,
                challenger = challengers[marker.challengerId],
                isParent = marker.challengerId == null,
                type = type
        )
    }
}
