/*
 * Forwards each audio track emitted by an observed LiveData to the player's presenter so that
 * track is selected.
 */
package com.galvimex.onrewind.ui

import androidx.lifecycle.Observer
import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerPresenter
import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerView

class AudioTrackObserver(
    private val player: OnRewindVideoPlayerView
) : Observer<AudioTrack> {
    override fun onChanged(track: AudioTrack?) {
        // A null track is skipped, and the cast throws if the presenter is not an
        // OnRewindVideoPlayerPresenter.
        track?.run {
            (player.presenter as OnRewindVideoPlayerPresenter).selectAudioTrack(this)
        }
    }
}
