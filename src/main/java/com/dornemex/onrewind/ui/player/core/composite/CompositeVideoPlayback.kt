/*
 * Presents a local and a remote VideoPlayback as one playback that follows whichever side
 * playbackMode selects, starting at LOCAL. Readable streams go through wrapFlows, which relays
 * only the selected side's flow. Commands go through wrapCollectors, which checks the mode at each
 * emit. Track and speed flows are bridged both ways: a shared flow mirrors the active side and
 * forwards what is emitted into it back to that side. The bridging coroutines run in the given
 * scope and are cancelled in onDestroy.
 */
package com.dornemex.onrewind.ui.player.core.composite

import androidx.lifecycle.LifecycleOwner
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.ui.player.core.VideoPlayback
import com.dornemex.onrewind.util.MutableSharedFlowWithCapacity
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

abstract class CompositeVideoPlayback<LOCAL_SOURCE, REMOTE_SOURCE>(
    protected val localPlayback: VideoPlayback<LOCAL_SOURCE>,
    protected val remotePlayback: VideoPlayback<REMOTE_SOURCE>,
    protected val scope: CoroutineScope,
) : VideoPlayback<LOCAL_SOURCE> {

    /**
     * Holds two jobs per wrapSharedFlows call, six in all, so onDestroy can cancel them.
     */
    private val jobList = mutableListOf<Job>()

    /**
     * Changing this switches every wrapped flow and collector; as a state flow it drops an equal
     * value, so setting the same mode again restarts nothing.
     */
    override val playbackMode: MutableStateFlow<PlaybackMode> = MutableStateFlow(PlaybackMode.LOCAL)

    override val audioTrack: MutableSharedFlow<AudioTrack?> =
        wrapSharedFlows(localPlayback.audioTrack, remotePlayback.audioTrack, scope)

    override val availableAudioTracks: Flow<List<AudioTrack>> =
        wrapFlows(localPlayback.availableAudioTracks, remotePlayback.availableAudioTracks)

    override val availableVideoTracks: Flow<List<VideoTrack>> =
        wrapFlows(localPlayback.availableVideoTracks, remotePlayback.availableVideoTracks)

    override val goLive: FlowCollector<Unit> =
        wrapCollectors(localPlayback.goLive, remotePlayback.goLive)

    override val isPlaybackSpeedSupported =
        wrapFlows(localPlayback.isPlaybackSpeedSupported, remotePlayback.isPlaybackSpeedSupported)

    override val playbackSpeed: MutableSharedFlow<Float> =
        wrapSharedFlows(localPlayback.playbackSpeed, remotePlayback.playbackSpeed, scope)

    override val playerState: Flow<PlayerState> =
        wrapFlows(localPlayback.playerState, remotePlayback.playerState)

    override val progress: Flow<Progress> =
        wrapFlows(localPlayback.progress, remotePlayback.progress)

    override val seek: FlowCollector<Long> =
        wrapCollectors(localPlayback.seek, remotePlayback.seek)

    override val seekCompleted = wrapFlows(localPlayback.seekCompleted, remotePlayback.seekCompleted)

    override val state: FlowCollector<PlaybackState> =
        wrapCollectors(localPlayback.state, remotePlayback.state)

    override val videoTrack: MutableSharedFlow<VideoTrack?> =
        wrapSharedFlows(localPlayback.videoTrack, remotePlayback.videoTrack, scope)

    /**
     * Mirrors the active playback's flow into a shared flow and forwards
     * values emitted into the shared flow to the active playback.
     */
    private fun <T> wrapSharedFlows(
        local: MutableSharedFlow<T>,
        remote: MutableSharedFlow<T>,
        scope: CoroutineScope,
    ): MutableSharedFlow<T> {
        val combinedFlow =
            MutableSharedFlowWithCapacity<T>()
        jobList += scope.launch(CoroutineName("Composite wrap flows")) {
            wrapFlows(local, remote)
                .distinctUntilChanged()
                .collect(combinedFlow)
        }
        // Forwards values emitted into the combined flow to the active side. The first job feeds
        // that side's values back in, so distinctUntilChanged stops an echo: emitting speed 1.5
        // sends 1.5 to the side, it emits 1.5, that returns here and is dropped as equal.
        jobList += scope.launch(CoroutineName("Composite shared collect")) {
            combinedFlow
                .distinctUntilChanged()
                .collect(wrapCollectors(local, remote))
        }

        return combinedFlow
    }

    /**
     * transformLatest cancels the relay of the previous side on each mode change, so after
     * switching to REMOTE no local values pass through.
     */
    private fun <T> wrapFlows(local: Flow<T>, remote: Flow<T>): Flow<T> =
        playbackMode.transformLatest { mode ->
            emitAll(
                if (mode == PlaybackMode.LOCAL) local
                else remote,
            )
        }

    internal fun <T> wrapCollectors(local: FlowCollector<T>, remote: FlowCollector<T>): FlowCollector<T> =
        object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The mode is read at each emit, so a collector built while LOCAL sends to remote
                // after a switch.
                if (this@CompositeVideoPlayback.playbackMode.value == PlaybackMode.LOCAL) {
                    local.emit(value)
                } else {
                    remote.emit(value)
                }
            }
        }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Cancels only the bridging coroutines, not the scope itself.
        jobList.forEach(Job::cancel)
    }
}
