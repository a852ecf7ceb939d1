/*
 * MarkerType overrides the data-class equality so that two types match whenever their ids match,
 * and it hashes by id to stay consistent.
 */
package com.galvimex.onrewind.domain.entity.event

data class MarkerType(val id: String,
                      val name: String,
                      val sportId: String,
                      val iconUrl: String,
                      val darkIconUrl: String?,
                      val isMain: Boolean,
                      val isEnabled: Boolean = false,
                      val startMinute: Int,
                      val endMinute: Int) {

    override fun equals(other: Any?): Boolean {
        return (other as? MarkerType)?.id == id
    }

    override fun hashCode() = id.hashCode()

    companion object
}

/**
 * Int.MIN_VALUE marks a missing minute, so this is true only when both the start minute and the
 * end minute are set.
 */
fun MarkerType.hasTimings() = startMinute != Int.MIN_VALUE && endMinute != Int.MIN_VALUE
