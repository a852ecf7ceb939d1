package com.dornemex.onrewind.ui.player.exo

import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.google.android.exoplayer2.Format

/**
 * The tracks of ExoPlayer's track groups as the SDK names them: a track's id is its index in its
 * group.
 */
internal fun Format.asAudioTrack(indexInGroup: Int) = AudioTrack(indexInGroup.toString(), label, language)

internal fun Format.asVideoTrack(indexInGroup: Int) =
    VideoTrack(indexInGroup.toString(), width, height, bitrate.toLong(), isAdaptive = false)

internal val VideoTrack.indexInGroup: Int get() = id.toInt()
