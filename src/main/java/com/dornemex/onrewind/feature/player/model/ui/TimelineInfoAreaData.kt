/*
 * Sealed UI model for the timeline info area: either nothing, or an incoming and outgoing
 * challenger pair.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift

@Swift
sealed class TimelineInfoAreaData {
    object Empty : TimelineInfoAreaData()

    data class Teams(
        val challengerIn: TimelineChallengerInfo,
        val challengerOut: TimelineChallengerInfo,
    ) : TimelineInfoAreaData()
}
