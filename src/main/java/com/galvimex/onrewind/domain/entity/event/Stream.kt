/*
 * Stream equality compares id, name, offset, type and coordinates, but the hash uses only id.
 * Unequal streams that share an id therefore collide, while equal streams still hash alike. The
 * class is open so other classes can extend it.
 */
package com.galvimex.onrewind.domain.entity.event

open class Stream(val id: String,
                  val name: String?,
                  val coordinates: Coordinates?,
                  val offset: Long,
                  val type: StreamType) {

    override fun equals(other: Any?): Boolean {
        return if (other !is Stream) {
            false
        } else {
            id == other.id && name == other.name && offset == other.offset &&
                    type == other.type && coordinates == other.coordinates
        }
    }

    override fun hashCode() = id.hashCode()

}
