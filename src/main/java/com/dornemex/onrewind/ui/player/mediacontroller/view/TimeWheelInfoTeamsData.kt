/*
 * Pairs the incoming and outgoing challenger so both are handled together.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view

data class TimeWheelInfoTeamsData(
    val challengerIn: TimeWheelChallengerInfo,
    val challengerOut: TimeWheelChallengerInfo
)
