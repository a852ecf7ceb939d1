package com.dornemex.onrewind.feature.settings

import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.galvimex.rooibos.Swift

@Swift
sealed class SettingsOutputEvent {
    data object Close : SettingsOutputEvent()

    /** The player is to play this video track. */
    data class InternalChangeVideoTrack(val track: VideoTrack) : SettingsOutputEvent()

    /** The player is to play this audio track. */
    data class InternalChangeAudioTrack(val track: AudioTrack) : SettingsOutputEvent()

    /** The player is to play at this speed. */
    data class InternalChangePlaybackSpeed(val speed: Float) : SettingsOutputEvent()
}
