package com.dornemex.onrewind.ui.player.wrapper

/**
 * Shared by seek and goLive.
 */
fun interface OnSeekCompletedListener {
    fun onCompleted()
}
