/*
 * Contract for a host player that the presenter drives: commands such as playback state, mute,
 * speed, seek and track choice go in, and updates come back through listeners set by the nullable
 * setters, alongside lifecycle calls and the view to show.
 */
package com.galvimex.dioptra.wrapper

import android.view.View

import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.Lifecycle
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.VideoTrack

interface PlayerWrapper : Lifecycle {

    val playerView: View

    fun setPlaybackState(state: PlaybackState)

    fun setMuted(mute: Boolean)

    fun isPlaybackSpeedSupported(): Boolean

    fun setPlaybackSpeed(speed: Float)

    fun setOnProgressUpdateListener(onProgressUpdateListener: OnProgressUpdateListener?)

    /**
     * Completion is reported through the given callback rather than a return value.
     */
    fun seek(position: Long, onSeekCompletedListener: OnSeekCompletedListener)

    fun goLive(onSeekCompletedListener: OnSeekCompletedListener)

    fun setOnPlayerStateListener(listener: OnPlayerStateListener?)

    fun setOnVideoTracksListener(listener: OnVideoTracksListener?)

    fun selectVideoTrack(track: VideoTrack)

    fun setOnAudioTracksListener(listener: OnAudioTracksListener?)

    fun selectAudioTrack(track: AudioTrack)
}
