package com.galvimex.dioptra.wrapper

import com.galvimex.dioptra.core.AudioTrack

/**
 * The host reports its audio tracks and the one in use; the presenter hands both on.
 */
interface OnAudioTracksListener {
    fun onAudioTracksAvailable(tracks: List<AudioTrack>)
    fun onAudioTrackSelected(track: AudioTrack)
}
