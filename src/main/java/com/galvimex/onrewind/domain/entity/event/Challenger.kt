/*
 * Abstract base for a named participant that is compared by value: equality checks id, name,
 * country and picture URL. The hash uses id alone, which stays consistent because equal objects
 * always share an id.
 */
package com.galvimex.onrewind.domain.entity.event

abstract class Challenger(
    val id: String,
    val name: String,
    val country: String?,
    val pictureUrl: String?
) {
    override fun equals(other: Any?): Boolean {
        return if (other is Challenger) {
            id == other.id &&
                    name == other.name &&
                    pictureUrl == other.pictureUrl &&
                    country == other.country
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
