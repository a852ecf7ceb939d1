/*
 * Adds a live flag to Source and gives it value equality over stream, startTime, playWhenReady and
 * isLive, with a hash code built from the same four fields.
 */
package com.galvimex.onrewind.ui.player

import com.galvimex.dioptra.core.HashCodeUtil
import com.galvimex.dioptra.core.Source

open class OnRewindSource<S>(
        source: S,
        startTime: Long?,
        playWhenReady: Boolean? = null,
        val isLive: Boolean
) : Source<S>(source, startTime, playWhenReady) {

    override fun equals(other: Any?): Boolean {
        // Only the base type is checked, so a DmSource with an empty id equals a WrapperSource
        // that has the same other fields.
        if (other !is OnRewindSource<*>) {
            return false
        }
        return stream == other.stream &&
                startTime == other.startTime &&
                playWhenReady == other.playWhenReady &&
                isLive == other.isLive
    }

    override fun hashCode(): Int {
        return HashCodeUtil.calculateHashCode(stream, startTime, playWhenReady, isLive)
    }
}
