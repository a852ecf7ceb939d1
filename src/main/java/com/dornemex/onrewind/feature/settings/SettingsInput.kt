/*
 * Inputs of the settings store. They split into reports coming from the player and choices the
 * user makes in the settings menu.
 */
package com.dornemex.onrewind.feature.settings

import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.VideoTrack

sealed class SettingsInput {

    /**
     * What the player reports: its tracks, the ones it plays, and its speed.
     */
    sealed class Internal : SettingsInput() {
        data class AvailableVideoTracks(val tracks: List<VideoTrack>) : Internal()
        data class AvailableAudioTracks(val tracks: List<AudioTrack>) : Internal()
        /**
         * The id is nullable, so the player can report a change that names no track.
         */
        data class VideoTrackChanged(val id: String?) : Internal()
        data class AudioTrackChanged(val id: String?) : Internal()
        data class PlaybackSpeedChanged(val speed: Float) : Internal()
        data class IsPlaybackSpeedChangeSupported(val changeable: Boolean) : Internal()
    }

    /**
     * What the user does in the menu.
     */
    sealed class UI : SettingsInput() {
        /**
         * User selections refer to a track by a non-null id, unlike the player's reports.
         */
        data class SelectVideoTrack(val id: String) : UI()
        data class SelectAudioTrack(val id: String) : UI()
        data class SelectPlaybackSpeed(val speed: Float) : UI()
        data class SelectScreen(val screen: SettingsState.SettingScreen) : UI()
        data object RequestTutorial : UI()
        data object Close : UI()
    }
}
