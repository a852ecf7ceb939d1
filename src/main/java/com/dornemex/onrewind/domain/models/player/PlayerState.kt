/*
 * Player status as a closed hierarchy: phases with no data are singleton objects, while Ready,
 * Error and Ad carry data, so an exhaustive when must cover all eight cases.
 */
package com.dornemex.onrewind.domain.models.player

sealed class PlayerState {
    object Idle : PlayerState()
    object Buffering : PlayerState()
    object Stuck : PlayerState()
    object Preparing : PlayerState()
    class Ready(val playbackState: PlaybackState) : PlayerState()
    object Ended : PlayerState()
    class Error(val cause: String? = null, val isRecoverable: Boolean = false) : PlayerState()
    class Ad(val adState: AdState) : PlayerState()
}
