package com.dornemex.onrewind.ui.player.wrapper

import com.dornemex.onrewind.domain.models.player.PlayerState

/**
 * The host reports each state of its player.
 */
fun interface OnPlayerStateListener {
    fun onNewState(state: PlayerState)
}
