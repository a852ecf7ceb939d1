/*
 * Marker is a timed span on an event with an ordering, equality and hash of its own. Sorting
 * orders markers by start time, then by later end time first, then by id. Equality compares id,
 * times, challenger, description and type, and ignores eventId and isParent.
 */
package com.galvimex.onrewind.domain.entity.event

class Marker(val id: String,
             val startTime: Long,
             val endTime: Long,
             val description: String?,
             val eventId: String?,
             val challenger: Challenger?,
             val isParent: Boolean,
             val type: MarkerType) : Comparable<Marker> {

    override fun compareTo(other: Marker): Int {
        var result = startTime.compareTo(other.startTime)
        if (result != 0) {
            return result
        }
        // The comparison is negated so a wider span comes first. For two markers starting at 10
        // that end at 30 and 20, the one ending at 30 sorts ahead, so an enclosing span precedes
        // the spans nested inside it.
        result = -endTime.compareTo(other.endTime)
        if (result != 0) {
            return result
        }
        return id.compareTo(other.id)
    }

    val iconUrl get() = type.iconUrl
    val darkIconUrl get() = type.darkIconUrl

    override fun equals(other: Any?): Boolean {
        if (other !is Marker) return false
        return id == other.id &&
                startTime == other.startTime &&
                endTime == other.endTime &&
                challenger == other.challenger &&
                description == other.description &&
                type == other.type
    }

    /**
     * The hash uses only id, times and description, all of which equals also compares, so equal
     * markers always hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "[id=$id, startTime=$startTime, endTime=$endTime, desc=$description, eventId=$eventId, type=$type, challenger=$challenger, isParent=$isParent]"
    }

}
