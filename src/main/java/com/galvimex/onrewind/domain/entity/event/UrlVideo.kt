/*
 * Adds a url to Video and folds it into both equality and hashing, so two videos differing only in
 * url are distinct.
 */
package com.galvimex.onrewind.domain.entity.event

open class UrlVideo(
    id: String,
    name: String?,

    description: String?,

    artworkUrl: String?,
    duration: Long,

    val url: String
) : Video(id, name, description, artworkUrl, duration) {

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is UrlVideo -> super.equals(other) && url == other.url
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes url into the Video hash with multiplier 31, so equal UrlVideos hash alike.
        result = 31 * result + url.hashCode()
        return result
    }
}
