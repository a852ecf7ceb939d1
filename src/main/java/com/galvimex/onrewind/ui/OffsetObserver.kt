/*
 * Passes each observed offset value straight to the player presenter's offset call.
 */
package com.galvimex.onrewind.ui

import androidx.lifecycle.Observer

import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerView

class OffsetObserver(private val player: OnRewindVideoPlayerView) : Observer<Long> {
    override fun onChanged(it: Long) {
        player.presenter.offset(it)
    }
}
