/*
 * Bundles a playback item's id and optional remote placeholder with callbacks supplied at
 * construction, so the player layer can report state, progress, mode, track lists, track choices
 * and speed support through plain methods. Each public method passes its argument unchanged to the
 * matching private function value and returns nothing; the class keeps no mutable state of its
 * own. Because it is a data class, equality, hashCode and copy take the function values into
 * account along with id and remotePlaceholder.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.VideoTrack

@Swift
data class PlaybackUiState internal constructor(
    val id: String,
    val remotePlaceholder: RemotePlaybackPlaceholderUiState?,
    private val _updatePlayerState: (PlayerState) -> Unit,
    private val _seekCompleted: () -> Unit,
    private val _updateProgress: (Progress) -> Unit,
    private val _updatePlaybackMode: (PlaybackMode) -> Unit,
    private val _availableAudioTracks: (List<AudioTrack>) -> Unit,
    private val _audioTrackChanged: (id: String) -> Unit,
    private val _availableVideoTracks: (List<VideoTrack>) -> Unit,
    private val _videoTrackChanged: (id: String) -> Unit,
    private val _playbackSpeedChanged: (speed: Float) -> Unit,
    private val _isPlaybackSpeedChangeSupported: (isSupported: Boolean) -> Unit,
) {
    fun updatePlayerState(state: PlayerState) {
        _updatePlayerState(state)
    }

    fun seekCompleted() {
        _seekCompleted()
    }

    /**
     * Packs the three values into one Progress: currentTime 5000, duration 60000,
     * bufferedPosition 12000 give Progress(progress = 5000, duration = 60000, buffer = 12000).
     */
    fun updateProgress(currentTime: Long, duration: Long, bufferedPosition: Long) {
        // Delegates to the Progress overload so that both forms reach _updateProgress through one
        // path.
        updateProgress(
            Progress(
                progress = currentTime,
                duration = duration,
                buffer = bufferedPosition
            )
        )
    }

    fun updateProgress(progress: Progress) {
        _updateProgress(progress)
    }

    fun updatePlaybackMode(mode: PlaybackMode) {
        _updatePlaybackMode(mode)
    }

    fun availableAudioTracks(tracks: List<AudioTrack>) {
        _availableAudioTracks(tracks)
    }

    /**
     * Only the id is passed on; this class does not check it against the tracks sent through
     * availableAudioTracks.
     */
    fun audioTrackChanged(id: String) {
        _audioTrackChanged(id)
    }

    fun availableVideoTracks(tracks: List<VideoTrack>) {
        _availableVideoTracks(tracks)
    }

    fun videoTrackChanged(id: String) {
        _videoTrackChanged(id)
    }

    fun playbackSpeedChanged(speed: Float) {
        _playbackSpeedChanged(speed)
    }

    fun isPlaybackSpeedChangeSupported(isSupported: Boolean) {
        _isPlaybackSpeedChangeSupported(isSupported)
    }
}
