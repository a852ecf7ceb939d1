package com.dornemex.onrewind.feature.player.model

import com.galvimex.rooibos.Swift

/**
 * The control a seek came from.
 */
@Swift
enum class SeekSource {
    SEEKBAR,
    TIMEWHEEL,
}
