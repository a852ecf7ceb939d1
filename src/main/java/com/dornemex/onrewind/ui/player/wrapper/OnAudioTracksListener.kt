package com.dornemex.onrewind.ui.player.wrapper

import com.dornemex.onrewind.domain.models.player.AudioTrack

/**
 * The host reports its audio tracks and the one in use.
 */
interface OnAudioTracksListener {
    fun onAudioTracksAvailable(tracks: List<AudioTrack>)
    fun onAudioTrackSelected(track: AudioTrack)
}
