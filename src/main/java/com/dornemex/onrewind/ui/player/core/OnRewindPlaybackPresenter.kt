/*
 * Bridges a playback view's VideoPlayback and a PlaybackUiState in both directions. On
 * construction it launches one parent coroutine in the given scope. That coroutine collects the
 * playback's flows (player state, seek completion, progress, mode, tracks and speed), forwards
 * each value into the current playbackUiState and toggles the view's keepScreenOn. User commands
 * travel the other way, emitted into the playback's flows. Collection runs until onDestroy cancels
 * that parent job, so the presenter must be registered as a lifecycle observer for this to happen.
 */
package com.dornemex.onrewind.ui.player.core

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dornemex.onrewind.domain.models.player.AdState
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.feature.player.model.ui.PlaybackUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Connects a playback view, which may or may not be a [RemotePlaceholderCollector],
 * to the [PlaybackUiState] that reflects its playback.
 */
class OnRewindPlaybackPresenter<PV, SOURCE_TYPE, PLAYBACK: VideoPlayback<SOURCE_TYPE>>(
    val playbackView: PV,
    playbackState: PlaybackUiState,
    private val scope: CoroutineScope,
): DefaultLifecycleObserver where PV: View, PV: IVideoPlaybackProvider {

    /**
     * Collectors read this property on every emission, so assigning a new state redirects later
     * updates to it without restarting collection.
     */
    var playbackUiState: PlaybackUiState = playbackState
        set(value) {
            field = value
            // Only views that collect remote placeholders are updated (null once casting ends);
            // others just get the new state stored.
            if (playbackView is RemotePlaceholderCollector) {
                playbackView.update(value.remotePlaceholder)
            }
        }


    private var job: Job?

    init {
        // Every collector below is a child launched with launchIn(this), so cancelling this one
        // job stops all of them together.
        job = scope.launch {

            // Keep the screen on while preparing, stuck, playing or showing an active ad
            playback.playerState.map { state ->
                when {
                    state == PlayerState.Preparing -> true
                    // Any Ready state other than PLAYING maps to false, which lets the screen turn
                    // off while paused, whereas an Ad in READY maps to true.
                    state is PlayerState.Ready -> state.playbackState == PlaybackState.PLAYING
                    state is PlayerState.Ad -> when (state.adState) {
                        AdState.PREPARING,
                        AdState.BUFFERING,
                        AdState.READY -> true
                        else -> false
                    }
                    state == PlayerState.Stuck -> true
                    else -> false
                }
            }
                .distinctUntilChanged()
                .onEach { keepScreenOn ->
                    if (playbackView.keepScreenOn != keepScreenOn) {
                        // Together with distinctUntilChanged, this check means the view's setter
                        // runs only on a real change.
                        playbackView.keepScreenOn = keepScreenOn
                    }
                }
                .launchIn(this)

            playback.playerState
                .onEach { playbackState ->
                    this@OnRewindPlaybackPresenter.playbackUiState.updatePlayerState(playbackState)
                }
                .launchIn(this)

            playback.seekCompleted
                .onEach {
                    playbackUiState.seekCompleted()
                }
                .launchIn(this)

            playback.progress.onEach { progress ->
                playbackUiState.updateProgress(progress)
            }.launchIn(this)

            playback.playbackMode.onEach { playbackMode ->
                playbackUiState.updatePlaybackMode(playbackMode)
            }.launchIn(this)

            playback.availableAudioTracks.onEach { tracks ->
                playbackUiState.availableAudioTracks(tracks)
            }.launchIn(this)

            // A null track, here and in the video track collector below, is skipped, so the UI
            // keeps its previous selection instead of being cleared.
            playback.audioTrack.onEach { selectedTrack ->
               selectedTrack?.let { playbackUiState.audioTrackChanged(it.id) }
            }.launchIn(this)

            playback.availableVideoTracks.onEach { tracks ->
                playbackUiState.availableVideoTracks(tracks)
            }.launchIn(this)

            playback.videoTrack.onEach { videoTrack ->
                videoTrack?.let { playbackUiState.videoTrackChanged(it.id) }
            }.launchIn(this)

            playback.isPlaybackSpeedSupported.onEach { isSupported ->
               playbackUiState.isPlaybackSpeedChangeSupported(isSupported)
            }.launchIn(this)

            playback.playbackSpeed.onEach { selectedPlaybackSpeed ->
                playbackUiState.playbackSpeedChanged(selectedPlaybackSpeed)
            }.launchIn(this)

        }
    }

    var source: Source<SOURCE_TYPE>?
        get() = playback.source
        set(value) { playback.source = value }

    /**
     * This is re-read from the view on each access rather than cached, so source and the command
     * methods use whatever playback the view holds at call time.
     */
    private val playback
        @Suppress("UNCHECKED_CAST")
        get() = (playbackView as IVideoPlaybackProvider).playback as PLAYBACK

    /**
     * This suspends until the emission is accepted, so callers need a coroutine. The selectors
     * below use tryEmit instead, which never suspends, and they ignore its result.
     */
    suspend fun seek(position: Long) {
        playback.seek.emit(position)
    }

    fun selectPlaybackSpeed(speed: Float) {
        playback.playbackSpeed.tryEmit(speed)
    }

    fun selectVideoTrack(track: VideoTrack) {
        playback.videoTrack.tryEmit(track)
    }

    fun selectAudioTrack(audioTrack: AudioTrack) {
        playback.audioTrack.tryEmit(audioTrack)
    }

    /**
     * This is launched in the presenter's scope, so it returns at once while the emission may
     * suspend. It is not a child of job, so onDestroy does not cancel it.
     */
    fun requestPlaybackState(state: PlaybackState) {
        scope.launch {
            playback.state.emit(state)
        }
    }

    fun goLive() {
        scope.launch {
            playback.goLive.emit(Unit)
        }
    }

    /**
     * Only the collector job is cancelled. The scope itself, and any commands already launched in
     * it, stay alive.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        job?.cancel()

    }
}
