/*
 * A video track described by its resolution, its bitrate and whether it adapts, identified through
 * the PlaybackTrack id.
 */
package com.dornemex.onrewind.domain.models.player

import com.galvimex.rooibos.Swift

@Swift
data class VideoTrack(
    override val id: String,
    val width: Int,
    val height: Int,
    val bitrate: Long,
    val isAdaptive: Boolean
) : PlaybackTrack
