package com.dornemex.onrewind.ui.player.wrapper

import com.dornemex.onrewind.domain.models.player.VideoTrack

/**
 * The host reports its video tracks and the one in use.
 */
interface OnVideoTracksListener {
    fun onVideoTracksAvailable(tracks: List<VideoTrack>)
    fun onVideoTrackSelected(track: VideoTrack)
}
