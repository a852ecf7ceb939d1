/*
 * Selects each observed video track on the player's presenter.
 */
package com.galvimex.onrewind.ui

import androidx.lifecycle.Observer

import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerView

class VideoTrackObserver(private val player: OnRewindVideoPlayerView) : Observer<VideoTrack> {
    override fun onChanged(it: VideoTrack?) {
        // A null track is skipped, not forwarded.
        it?.let {
            player.presenter.selectVideoTrack(it)
        }
    }
}
