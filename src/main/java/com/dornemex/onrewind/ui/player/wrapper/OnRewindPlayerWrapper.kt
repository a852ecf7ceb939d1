package com.dornemex.onrewind.ui.player.wrapper

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.VideoTrack

/**
 * The host's own player, which the SDK drives through [WrapperPresenter] instead of its ExoPlayer
 * engine. The host reports back through the listeners it is given; positions are in the units the
 * host reports its progress in.
 */
interface OnRewindPlayerWrapper : DefaultLifecycleObserver {

    val playerView: View

    val isPlaybackSpeedSupported: Boolean

    var playbackSpeed: Float

    fun setSource(streamUrl: String?, lastPositionInMillis: Long?, playWhenReady: Boolean?)

    fun setPlaybackState(playbackState: PlaybackState)

    /**
     * The listener must be called when the seek ends.
     */
    fun seek(position: Long, callback: OnSeekCompletedListener)

    fun goLive(callback: OnSeekCompletedListener)

    fun retry()

    fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?)

    fun setOnPlayerStateListener(listener: OnPlayerStateListener?)

    fun setOnVideoTracksListener(listener: OnVideoTracksListener?)

    fun selectVideoTrack(videoTrack: VideoTrack)

    fun setOnAudioTracksListener(listener: OnAudioTracksListener?)

    fun selectAudioTrack(audioTrack: AudioTrack)
}
