package com.dornemex.onrewind.ui.player.core

import androidx.lifecycle.DefaultLifecycleObserver
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.VideoTrack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Commands from the view use FlowCollector (state, seek, goLive), so callers push them with emit.
 * Outputs are plain Flows. audioTrack, videoTrack and playbackSpeed are MutableSharedFlow and
 * carry values both ways. Extending DefaultLifecycleObserver lets every playback be registered
 * with the host lifecycle.
 */
interface VideoPlayback<SOURCE_TYPE> : DefaultLifecycleObserver {

    /**
     * Receives [Source] of either local or remote playback.
     */
    var source: Source<SOURCE_TYPE>?

    /**
     * Stream of playback progress.
     */
    val progress: Flow<Progress>

    /**
     * Stream of available audio tracks.
     */
    val availableAudioTracks: Flow<List<AudioTrack>>

    /**
     * Stream of available video tracks.
     */
    val availableVideoTracks: Flow<List<VideoTrack>>

    /**
     * Current playback state (view, emit).
     */
    val state: FlowCollector<PlaybackState>

    /**
     * Seeks to given time (view, emit).
     */
    val seek: FlowCollector<Long>

    /**
     * Go to live (view, emit).
     */
    val goLive: FlowCollector<Unit>

    /**
     * Player state.
     */
    val playerState: Flow<PlayerState>

    /**
     * Playback mode.
     */
    val playbackMode: Flow<PlaybackMode>

    /**
     * State indicating whether a seek operation has finished.
     */
    val seekCompleted: Flow<Boolean>

    /**
     * Audio track to be played (view, emit).
     */
    val audioTrack: MutableSharedFlow<AudioTrack?>

    /**
     * Video track to be played (view, emit).
     */
    val videoTrack: MutableSharedFlow<VideoTrack?>

    /**
     * Defines if playback speed supported.
     */
    val isPlaybackSpeedSupported: Flow<Boolean>

    /**
     * Sets (view, emit) or receives (presenter) playback speed.
     */
    val playbackSpeed: MutableSharedFlow<Float>
}
