/*
 * Forwards each observed timeline info to the player's presenter.
 */
package com.galvimex.onrewind.ui

import androidx.lifecycle.Observer

import com.galvimex.onrewind.domain.entity.event.TimelineInfo
import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerView

class TimelineInfoObserver(private val player: OnRewindVideoPlayerView) : Observer<TimelineInfo> {
    override fun onChanged(it: TimelineInfo?) {
        // Null updates are ignored rather than forwarded.
        it?.let {
            player.presenter.setTimelineInfo(it)
        }
    }
}
