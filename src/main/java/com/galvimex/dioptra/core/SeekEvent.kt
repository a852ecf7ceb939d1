/*
 * Start, Progress and Stop seek events, each holding a float position.
 */
package com.galvimex.dioptra.core

sealed class SeekEvent(val progress: Float) {

    class Start(progress: Float) : SeekEvent(progress)
    class Progress(progress: Float) : SeekEvent(progress)
    class Stop(progress: Float) : SeekEvent(progress)

    /**
     * Only progress is compared and the subclass is ignored, so Start(0.5f) equals Stop(0.5f).
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SeekEvent) return false
        return this.progress == other.progress
    }

    override fun hashCode(): Int {
        return progress.hashCode()
    }

    override fun toString(): String {
        return this.javaClass.simpleName + "=" + progress
    }
}
