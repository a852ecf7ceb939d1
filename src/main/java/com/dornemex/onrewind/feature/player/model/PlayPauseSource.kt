package com.dornemex.onrewind.feature.player.model

import com.galvimex.rooibos.Swift

/**
 * The control a play, pause or go-live request came from.
 */
@Swift
enum class PlayPauseSource {
    CONTROLLER,
    STATS,
    PIP,
}
