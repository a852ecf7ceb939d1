/*
 * Forwards each observed position to the player presenter as a seek request.
 */
package com.galvimex.onrewind.ui

import androidx.lifecycle.Observer

import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerView

class SeekObserver(private val player: OnRewindVideoPlayerView) : Observer<Long> {
    override fun onChanged(it: Long) {
        player.presenter.seek(it)
    }
}
