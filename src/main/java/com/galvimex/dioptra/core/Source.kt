/*
 * Pairs a stream with an optional start time and play-when-ready flag, both null by default.
 */
package com.galvimex.dioptra.core

open class Source<out S>(val stream: S,
                         val startTime: Long? = null,
                         val playWhenReady: Boolean? = null) {

    /**
     * Any Source subclass with equal fields counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Source<*>) return false
        return this.stream == other.stream &&
                this.startTime == other.startTime &&
                this.playWhenReady == other.playWhenReady
    }

    override fun hashCode(): Int {
        return HashCodeUtil.calculateHashCode(stream, startTime, playWhenReady)
    }
}
