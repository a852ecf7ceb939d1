/*
 * Adapts a callback-driven OnRewindPlayerWrapper to the flow-based VideoPlayback interface.
 * Listeners registered in init push wrapper events into flows, and position, buffer and duration
 * are merged into progress. In the other direction, source assignments, the seek, goLive and state
 * collectors, and the speed and track flows become direct calls on the wrapper. Lifecycle
 * callbacks are forwarded to the wrapper, and onDestroy also cancels the job that runs the speed
 * and track collectors.
 */
package com.dornemex.onrewind.ui.player.wrapper

import androidx.lifecycle.LifecycleOwner
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.ui.player.core.Source
import com.dornemex.onrewind.ui.player.core.VideoPlayback
import com.dornemex.onrewind.util.MutableSharedFlowWithCapacity
import com.dornemex.onrewind.util.onEachCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * A presenter that acts as an intermediary between a [VideoPlayback] and an [OnRewindPlayerWrapper].
 *
 * @param <T> The type of [OnRewindPlayerWrapper].
 */
class WrapperPresenter<T : OnRewindPlayerWrapper>(

    private val playerWrapper: OnRewindPlayerWrapper,
    scope: CoroutineScope

) : VideoPlayback<String?> {

    /**
     * Only a source unequal to the current one reaches the wrapper. Assigning an equal source
     * again does nothing, and assigning null clears the field without calling the wrapper.
     */
    override var source: Source<String?>? = null
        set(value) {
            if (field != value) {
                field = value
                if (value != null) playerWrapper.setSource(value.stream, value.startTime, value.playWhenReady)
            }
        }

    private val currentPosition = MutableSharedFlowWithCapacity<Long>()
    private val duration = MutableSharedFlowWithCapacity<Long>()
    /**
     * A StateFlow starting at 0, so combine has a buffer value before the wrapper reports one;
     * position and duration must still emit first.
     */
    private val buffer = MutableStateFlow(0L)

    override val progress = MutableSharedFlowWithCapacity<Progress>()

    /**
     * Starts at 1f. A StateFlow hands its current value to new collectors, so the collector in
     * init sets the wrapper's speed to 1f at startup, and repeated equal values are not sent
     * again.
     */
    override val playbackSpeed = MutableStateFlow(1f)

    override val playerState = MutableSharedFlowWithCapacity<PlayerState>()

    override val availableVideoTracks = MutableSharedFlowWithCapacity<List<VideoTrack>>()
    override val videoTrack = MutableSharedFlowWithCapacity<VideoTrack?>()
    override val availableAudioTracks = MutableSharedFlowWithCapacity<List<AudioTrack>>()
    override val audioTrack = MutableSharedFlowWithCapacity<AudioTrack?>()

    /**
     * Fixed: emits LOCAL once and completes.
     */
    override val playbackMode = flowOf(PlaybackMode.LOCAL)

    private var job: Job? = null

    override val isPlaybackSpeedSupported: Flow<Boolean>

    /**
     * Shared by seek and goLive, so a true on seekCompleted does not say which of the two
     * finished. The lambda reads seekCompleted only when it is invoked after construction, so
     * declaring seekCompleted below it does no harm.
     */
    private val onCompleteListener = OnSeekCompletedListener { seekCompleted.tryEmit(true) }

    override val seekCompleted = MutableSharedFlowWithCapacity<Boolean>()
    /**
     * Each position emitted here becomes one wrapper seek call, and its completion is reported
     * through seekCompleted.
     */
    override val seek = object : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            playerWrapper.seek(value, onCompleteListener)
        }
    }
    override val goLive = object : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            playerWrapper.goLive(onCompleteListener)
        }
    }
    override val state = object : FlowCollector<PlaybackState> {
        override suspend fun emit(value: PlaybackState) {
            playerWrapper.setPlaybackState(value)
        }
    }

    init {

        playerWrapper.setOnProgressUpdateListener(object : OnProgressUpdateListener {
            override fun onProgressUpdated(currentPosition: Long) {
                this@WrapperPresenter.currentPosition.tryEmit(currentPosition)
            }

            override fun onDurationUpdated(duration: Long) {
                this@WrapperPresenter.duration.tryEmit(duration)
            }

            override fun onBufferUpdated(bufferPosition: Long) {
                buffer.tryEmit(bufferPosition)
            }
        })

        playerWrapper.setOnPlayerStateListener { value ->
            playerState.tryEmit(value)
        }

        playerWrapper.setOnVideoTracksListener(object : OnVideoTracksListener {
            override fun onVideoTracksAvailable(tracks: List<VideoTrack>) {
                availableVideoTracks.tryEmit(tracks)
            }

            override fun onVideoTrackSelected(track: VideoTrack) {
                videoTrack.tryEmit(track)
            }
        })

        playerWrapper.setOnAudioTracksListener(object : OnAudioTracksListener {
            override fun onAudioTracksAvailable(tracks: List<AudioTrack>) {
                availableAudioTracks.tryEmit(tracks)
            }

            override fun onAudioTrackSelected(track: AudioTrack) {
                audioTrack.tryEmit(track)
            }
        })

        // combine emits nothing until position and duration have each emitted at least once, and
        // then emits again on any input change. For example, position 5000 and duration 60000
        // arriving before any buffer update give Progress(5000, 0, 60000). This collection is
        // launched in scope rather than under job, so onDestroy does not stop it.
        combine(
            currentPosition,
            buffer,
            duration
        ) { currentPosition, buffer, duration ->
            Progress(
                progress = currentPosition,
                buffer = buffer,
                duration = duration
            )
        }.onEachCollector(progress).launchIn(scope)

        // Held in job so that onDestroy can cancel the speed and track collectors, which run as
        // children of this coroutine.
        job = scope.launch {
            playbackSpeed.onEachCollector(object : FlowCollector<Float> {
                override suspend fun emit(value: Float) {
                    playerWrapper.playbackSpeed = value
                }
            }).launchIn(this)
            // Null tracks are skipped. Any non-null track emitted into videoTrack is passed to
            // selectVideoTrack, including one the wrapper itself reported as selected.
            videoTrack.onEach {
                it?.let(playerWrapper::selectVideoTrack)
            }.launchIn(this)
            audioTrack.onEach {
                it?.let(playerWrapper::selectAudioTrack)
            }.launchIn(this)
        }

        // Read once here, so later changes to the wrapper's flag are not seen.
        isPlaybackSpeedSupported = flowOf(playerWrapper.isPlaybackSpeedSupported)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        playerWrapper.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        playerWrapper.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        playerWrapper.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        playerWrapper.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        playerWrapper.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        playerWrapper.onDestroy(owner)
        // Cancelled after the wrapper is destroyed; the progress combine keeps running until scope
        // ends.
        job?.cancel()
    }
}
