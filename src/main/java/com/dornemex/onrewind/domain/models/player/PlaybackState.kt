/*
 * Playing or paused, held by PlayerState.Ready as its playbackState.
 */
package com.dornemex.onrewind.domain.models.player

enum class PlaybackState {
    PLAYING,
    PAUSED
}
