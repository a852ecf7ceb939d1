/*
 * Forwards each observed marker list to the player's presenter.
 */
package com.galvimex.onrewind.ui

import androidx.lifecycle.Observer

import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerView

class MarkersObserver(private val player: OnRewindVideoPlayerView) : Observer<List<Marker>> {
    override fun onChanged(it: List<Marker>?) {
        // A null update becomes an empty list, so the presenter never receives null.
        player.presenter.setMarkers(it ?: emptyList())
    }
}
