/*
 * Holds playback position, buffered amount and total duration as Long values, and compares them by
 * value through its own equals and hashCode.
 */
package com.dornemex.onrewind.domain.models.player

open class Progress(
    val progress: Long,
    val buffer: Long,
    val duration: Long
) {
    override fun hashCode(): Int {
        var result = 0
        for (value in arrayOf<Any?>(progress, buffer, duration)) {
            // Adds each field's hash and then multiplies by 31, so progress 1, buffer 2 and
            // duration 3 give ((1*31+2)*31+3)*31 = 31806.
            result = (result + (value?.hashCode() ?: 0)) * 31
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Progress) return false
        return progress == other.progress && buffer == other.buffer && duration == other.duration
    }

    override fun toString(): String {
        // Leaves out buffer, so two unequal values can print the same text.
        return "Progress[p=$progress, d=$duration]"
    }
}
