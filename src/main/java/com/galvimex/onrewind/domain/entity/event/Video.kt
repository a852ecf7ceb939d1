/*
 * Holds a video's metadata with value equality over all five fields and a hash built from those
 * same fields, so equal videos hash alike.
 */
package com.galvimex.onrewind.domain.entity.event

open class Video(
    val id: String,
    val name: String?,

    val description: String?,

    val artworkUrl: String?,
    val duration: Long
) {
    companion object {
        /**
         * Shared sentinel with id "-1" and duration -1; equals compares fields, so any Video built
         * with these values matches NONE.
         */
        val NONE = Video("-1", "", null, null, -1)
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Video -> id == other.id && name == other.name &&
                description == other.description && artworkUrl == other.artworkUrl &&
                duration == other.duration
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Null optional fields contribute 0, so two videos with the same nulls still hash alike.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (artworkUrl?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        return result
    }
}
