/*
 * Tells whether playback is remote or local; the enum holds no logic.
 */
package com.dornemex.onrewind.domain.models.player

import com.galvimex.rooibos.Swift

@Swift
enum class PlaybackMode {
    REMOTE,
    LOCAL
}
