/*
 * Drives playback on a cast receiver through a RemoteMediaClient and reports its state back as
 * flows. Setting the client attaches a progress listener and a status callback. Setting a source
 * loads it on the receiver. Status callbacks become PlayerState values in syncState, progress
 * ticks become RemoteProgress values, and seek and state commands arrive through FlowCollectors.
 * The isEndedReached and isPlaying flags are written by the source setter, progress listener and
 * syncState, and then read when LOADING and BUFFERING are mapped.
 */
package com.dornemex.onrewind.chromecast

import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.dornemex.onrewind.domain.models.player.AdState
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.ui.player.core.Source
import com.dornemex.onrewind.ui.player.core.VideoPlayback
import com.dornemex.onrewind.util.MutableSharedFlowWithCapacity
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

class CastVideoPlayback : VideoPlayback<MediaInfo> {
    /**
     * The listener and callback are removed from the old client before the swap, so a replaced
     * client no longer reports into these flows. The new client gets progress ticks every 500 ms.
     */
    var remoteMediaClient: RemoteMediaClient? = null
        set(client) {
            field?.removeProgressListener(progressListener)
            field?.unregisterCallback(remoteCallback)
            field = client
            client?.addProgressListener(progressListener, 500L)
            field?.registerCallback(remoteCallback)
        }

    /**
     * State is synced before any load, so observers see the receiver's current status even when
     * loading is skipped.
     */
    override var source: Source<MediaInfo>? = null
        set(source) {
            field = source
            syncState()

            // A CastSource with ignoreLoading only updates the stored source. The receiver keeps
            // whatever it is playing, and the ended flag is left unchanged.
            if (source is CastSource && source.ignoreLoading) return

            // The ended flag is cleared before a new load, so the next LOADING status reports
            // Preparing rather than Ended.
            isEndedReached = false
            remoteMediaClient?.run {
                if (source != null) {
                    MediaLoadRequestData.Builder()
                        .setMediaInfo(source.stream)
                        .setAutoplay(source.playWhenReady == true)
                        .apply {
                            // The start time is only set when one is given. Otherwise the receiver
                            // picks its own start position.
                            source.startTime?.toLong()?.let { setCurrentTime(it) }
                        }
                        .build()
                        .also { load(it) }
                }

                // This runs only when a client exists. A null source or one without playWhenReady
                // == true sets isPlaying to false.
                this@CastVideoPlayback.isPlaying = source != null && source.playWhenReady == true
            }
        }
    val onMediaInfoUpdated: MutableSharedFlow<MediaInfo> = MutableSharedFlowWithCapacity()

    override val playbackMode: Flow<PlaybackMode> = flowOf(PlaybackMode.REMOTE)
    override val audioTrack: MutableSharedFlow<AudioTrack?> = MutableSharedFlowWithCapacity()
    override val availableAudioTracks: MutableSharedFlow<List<AudioTrack>> =
        MutableSharedFlowWithCapacity()
    override val videoTrack: MutableSharedFlow<VideoTrack?> = MutableSharedFlowWithCapacity()
    override val availableVideoTracks: MutableSharedFlow<List<VideoTrack>> =
        MutableSharedFlowWithCapacity()
    /**
     * Long.MAX_VALUE is the marker that seek() turns into a seek to the live edge.
     */
    override val goLive: FlowCollector<Unit> = FlowCollector {
        seek(Long.MAX_VALUE)
    }
    override val isPlaybackSpeedSupported: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val playbackSpeed: MutableStateFlow<Float> = MutableStateFlow(1f)
    override val playerState: MutableSharedFlow<PlayerState> = MutableSharedFlowWithCapacity()
    override val progress: MutableSharedFlow<RemoteProgress> = MutableSharedFlowWithCapacity()
    override val seek: FlowCollector<Long> = FlowCollector {
        seek(it)
    }
    override val seekCompleted: MutableSharedFlow<Boolean> = MutableSharedFlowWithCapacity()
    /**
     * Only PLAYING and PAUSED are forwarded. Every other state, or a missing client, is ignored.
     */
    override val state: FlowCollector<PlaybackState> = FlowCollector {
        val client = remoteMediaClient ?: return@FlowCollector
        when (it) {
            PlaybackState.PLAYING -> client.play()
            PlaybackState.PAUSED -> client.pause()
            else -> return@FlowCollector
        }
    }

    private var isEndedReached: Boolean = false
    private var isPlaying: Boolean = false

    /**
     * Ticks where both values are below 300 ms are dropped. For example, position 0 and duration 0
     * emit nothing.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { position, duration ->
        if (
            position < 300L && duration < 300L
        ) return@ProgressListener

        val contentId = remoteMediaClient?.mediaInfo?.contentId
        // A negative duration falls back to the receiver's approximate live seekable end, or to
        // the position itself when that is unavailable.
        val duration = if (duration < 0) remoteMediaClient?.approximateLiveSeekableRangeEnd ?: position else duration
        val adjustedDuration = max(duration, position)
        val progress = RemoteProgress(contentId, position, position, adjustedDuration)

        // Playback counts as ended once the position reaches the duration
        isEndedReached = adjustedDuration > 1.seconds.inWholeMilliseconds && adjustedDuration == position
        this.progress.tryEmit(progress)
    }

    private val remoteCallback: RemoteMediaClient.Callback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            syncState()
        }

        override fun onMetadataUpdated() {
            val mediaInfo = remoteMediaClient?.mediaInfo ?: return
            onMediaInfoUpdated.tryEmit(mediaInfo)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        remoteMediaClient?.addProgressListener(progressListener, 500L)
        // Unregistering first keeps a repeated onStart from registering the same callback twice.
        remoteMediaClient?.unregisterCallback(remoteCallback)
        remoteMediaClient?.registerCallback(remoteCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        remoteMediaClient?.removeProgressListener(progressListener)
        remoteMediaClient?.unregisterCallback(remoteCallback)
    }

    /**
     * Does nothing without a client. An ad in progress takes priority over the player state and
     * skips the mapping below.
     */
    private fun syncState() {
        val client = remoteMediaClient ?: return

        if (client.isPlayingAd) {
            playerState.tryEmit(PlayerState.Ad(AdState.READY))
            return
        }

        val state = when (client.playerState) {
            MediaStatus.PLAYER_STATE_IDLE -> PlayerState.Idle
            MediaStatus.PLAYER_STATE_PLAYING -> {
                isPlaying = true
                PlayerState.Ready(PlaybackState.PLAYING)
            }
            MediaStatus.PLAYER_STATE_PAUSED -> {
                isPlaying = false
                PlayerState.Ready(PlaybackState.PAUSED)
            }
            MediaStatus.PLAYER_STATE_LOADING -> {
                // Once a non-live source has reached its end, LOADING is reported as Ended. A null
                // source counts as not known to be non-live, so it gives Preparing.
                if (source?.isLive == false && isEndedReached) PlayerState.Ended else PlayerState.Preparing
            }
            MediaStatus.PLAYER_STATE_BUFFERING -> {
                // Buffering after playback had started is reported as Stuck. Buffering before
                // playback starts is reported as plain Buffering.
                if (isPlaying) PlayerState.Stuck else PlayerState.Buffering
            }
            else -> PlayerState.Error()
        }

        playerState.tryEmit(state)
    }

    /**
     * Without a client, completion is emitted at once, so anything waiting on seekCompleted is not
     * left waiting.
     */
    private fun seek(milliseconds: Long) {
        val client = remoteMediaClient
        if (client == null) {
            seekCompleted.tryEmit(true)
            return
        }

        val seekOptions = MediaSeekOptions
            .Builder()
            .run {
                if (milliseconds == Long.MAX_VALUE) setIsSeekToInfinite(true) else setPosition(milliseconds)
            }
            .build()

        // seekCompleted gets true once the result callback fires, whatever the result says, and
        // the wait for a result is limited to 3 seconds.
        client
            .seek(seekOptions)
            .setResultCallback(object : ResultCallback<RemoteMediaClient.MediaChannelResult> {
                override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
                    seekCompleted.tryEmit(true)
                }
            }, 3, TimeUnit.SECONDS)
    }
}
