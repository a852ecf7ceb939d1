package com.dornemex.onrewind.feature.settings

import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.VideoTrack

/**
 * The settings menu: the screen shown, the player's tracks with the selected ones, and the
 * playback speed.
 */
data class SettingsState(
    val screen: SettingScreen = SettingScreen.CATEGORY_LIST,
    val videoTracks: List<VideoTrack> = emptyList(),
    val selectedVideoTrackId: String? = null,
    val audioTracks: List<AudioTrack> = emptyList(),
    val selectedAudioTrackId: String? = null,
    val playbackSpeed: Float = 1f,
    val isPlaybackSpeedChangeSupported: Boolean = false,
) {
    enum class SettingScreen {
        CATEGORY_LIST,
        VIDEO_SELECTION,
        AUDIO_SELECTION,
        SPEED_SELECTION,
    }
}
