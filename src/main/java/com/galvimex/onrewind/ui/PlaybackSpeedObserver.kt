/*
 * Passes each playback speed emitted by an observed LiveData to the player's presenter to select
 * it.
 */
package com.galvimex.onrewind.ui

import androidx.lifecycle.Observer
import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerPresenter
import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerView

class PlaybackSpeedObserver(
    private val player: OnRewindVideoPlayerView
) : Observer<Float> {
    override fun onChanged(speed: Float?) {
        // Null speeds are dropped, and the presenter must be an OnRewindVideoPlayerPresenter or
        // the cast throws.
        speed?.run {
            (player.presenter as OnRewindVideoPlayerPresenter).selectPlaybackSpeed(this)
        }
    }
}
