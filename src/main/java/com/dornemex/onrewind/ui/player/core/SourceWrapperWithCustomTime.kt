/*
 * Wraps another Source and replaces only its start time with a given one, which may be null.
 * Equality and hash use just the wrapped source and that start time, so wrappers of equal sources
 * with the same start are equal.
 */
package com.dornemex.onrewind.ui.player.core

import com.dornemex.onrewind.feature.player.model.ui.SourceMetadata

class SourceWrapperWithCustomTime(
    private val source: Source<*>,
    private val customStartTime: Long?,
) : Source<Any?> {

    /**
     * Every value is read once here, so later changes in the wrapped source are not seen.
     */
    override val id: String = source.id

    /**
     * Typed Any? because the wrapped source's stream type is unknown.
     */
    override val stream = source.stream

    override val startTime = customStartTime

    override val playWhenReady = source.playWhenReady

    override val isLive = source.isLive

    override val duration = source.duration

    override val metadata: SourceMetadata? = source.metadata

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceWrapperWithCustomTime) return false

        if (source != other.source) return false
        if (customStartTime != other.customStartTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (customStartTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SourceWrapperWithCustomTime(source=$source, customStartTime=$customStartTime)"
    }
}
