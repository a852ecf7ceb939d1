/*
 * An audio track with an optional name and language, identified through the PlaybackTrack id.
 */
package com.dornemex.onrewind.domain.models.player

import com.galvimex.rooibos.Swift

@Swift
data class AudioTrack(
    override val id: String,
    val name: String?,
    val language: String?
) : PlaybackTrack
