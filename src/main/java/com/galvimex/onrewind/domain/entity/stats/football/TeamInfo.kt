/*
 * Team identity; equals and hashCode use only id, so same-id teams match whatever their names or
 * pictures.
 */
package com.galvimex.onrewind.domain.entity.stats.football

data class TeamInfo(
    val id: String,
    val name: String,
    val shortName: String,
    val pictureUrl: String?
) {
    override fun equals(other: Any?): Boolean {
        if (other !is TeamInfo) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
