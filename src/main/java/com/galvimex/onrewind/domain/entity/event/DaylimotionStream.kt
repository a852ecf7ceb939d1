/*
 * Stream subtype with an extra vendor id that equality compares on top of the Stream check;
 * hashCode is not overridden, so hashing is whatever Stream defines.
 */
package com.galvimex.onrewind.domain.entity.event

class DaylimotionStream(
    id: String,
    title: String?,
    coordinates: Coordinates?,
    duration: Long,
    type: StreamType,
    val daylimotionId: String
) : Stream(id, title, coordinates, duration, type) {

    override fun equals(other: Any?): Boolean {
        return if (other is DaylimotionStream) {
            super.equals(other) &&
                    daylimotionId == other.daylimotionId
        } else {
            false
        }
    }
}
