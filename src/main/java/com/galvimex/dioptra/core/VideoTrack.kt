/*
 * Describes one video track by resolution, bitrate and adaptivity, and adds AUTO as a shared
 * adaptive entry. Equality and hashCode use the same five fields and ignore params.
 */
package com.galvimex.dioptra.core

/**
 * Object representing video track information of the player: resolution, bitrate, adaptive etc
 */
class VideoTrack(id: String?, val width: Int, val height: Int, val bitrate: Int, adaptive: Boolean, params: Map<String, Any>)
    : Track(id, adaptive, params) {
    companion object {
        val AUTO = VideoTrack("auto", -1, -1, -1, true, emptyMap())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VideoTrack) return false

        // Two tracks that differ only in params compare equal, so distinctUntilChanged treats them
        // as the same track.
        return !(id != other.id
                || width != other.width
                || height != other.height
                || isAdaptive != other.isAdaptive
                || bitrate != other.bitrate)
    }
    override fun hashCode(): Int {
        return HashCodeUtil.calculateHashCode(id, isAdaptive, width, height, bitrate)
    }
}
