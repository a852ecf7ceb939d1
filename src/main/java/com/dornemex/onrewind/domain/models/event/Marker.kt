/*
 * Models a timed marker on an event, with equality and hashing built from its fields, an ordering
 * by start time and then length, and a helper that shifts a marker time between two timelines.
 */
package com.dornemex.onrewind.domain.models.event

class Marker(
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val description: String?,
    val eventId: String?,
    val challenger: Challenger?,
    val isParent: Boolean,
    val type: MarkerType,
    val occurredTime: Long?
) : Comparable<Marker> {

    val iconUrl get() = type.iconUrl

    val darkIconUrl get() = type.darkIconUrl

    override fun hashCode(): Int {
        // Adds each field's hash and multiplies by 31 after every step, with a null field adding
        // 0; equals compares all five fields, so equal markers hash alike.
        return listOf(id, startTime, endTime, description, occurredTime).fold(0) { acc, item ->
            (acc + (item?.hashCode() ?: 0)) * 31
        }
    }

    override fun equals(other: Any?): Boolean {
        // eventId and isParent are not compared, so markers that differ only in those are equal.
        return other is Marker && id == other.id
                && startTime == other.startTime && endTime == other.endTime
                && challenger == other.challenger && description == other.description
                && type == other.type && occurredTime == other.occurredTime
    }

    // Earlier start first; for equal starts, the longer marker first
    override fun compareTo(other: Marker): Int {
        // When both times match, the ids decide the order.
        return startTime.compareTo(other.startTime)
            .takeIf { it != 0 }
            ?: other.endTime.compareTo(endTime).takeIf { it != 0 }
            ?: id.compareTo(other.id)
    }

    override fun toString(): String {
        return "[id=$id, startTime=$startTime, endTime=$endTime, desc=$description, eventId=$eventId, type=$type, challenger=$challenger, isParent=$isParent]"
    }
}

fun buildLinearMarkerTime(
    normalStartTime: Long,
    linearStartTime: Long,
    linearMarkerStartTime: Long
): Long {
    // Shifts by the gap between the two start times: normal 1000, linear 5000 and marker 5600 give
    // 1600.
    return linearMarkerStartTime - (linearStartTime - normalStartTime)
}
