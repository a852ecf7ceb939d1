package com.galvimex.dioptra.wrapper

import com.galvimex.dioptra.core.VideoTrack

/**
 * The host reports its video tracks and the one in use; the presenter hands both on.
 */
interface OnVideoTracksListener {
    fun onVideoTracksAvailable(tracks: List<VideoTrack>)
    fun onVideoTrackSelected(track: VideoTrack)
}
