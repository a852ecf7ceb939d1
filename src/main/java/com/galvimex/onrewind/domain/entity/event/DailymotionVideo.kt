/*
 * Video subtype carrying a Dailymotion id. Equality adds that id to the base Video check, and the
 * hash folds it in as the super hash times 31 plus the id's hash.
 */
package com.galvimex.onrewind.domain.entity.event

class DailymotionVideo(
    id: String,
    title: String?,
    url: String?,
    thumbnailUrl: String?,
    duration: Long,
    val dailymotionId: String
) : Video(id, title, url, thumbnailUrl, duration) {

    override fun equals(other: Any?): Boolean {
        return if (other is DailymotionVideo) {
            super.equals(other) && dailymotionId == other.dailymotionId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + dailymotionId.hashCode()
    }
}
