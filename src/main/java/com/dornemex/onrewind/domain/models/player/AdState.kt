/*
 * Lists the ad playback phases that PlayerState.Ad carries as its adState.
 */
package com.dornemex.onrewind.domain.models.player

enum class AdState {
    IDLE,
    PREPARING,
    BUFFERING,
    READY,
    ENDED,
    SKIPPED
}
