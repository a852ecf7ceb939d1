/*
 * Output events of the stats feature; Dummy is the only case.
 */
package com.dornemex.onrewind.feature.stats.football.game

import com.galvimex.rooibos.Swift

@Swift
sealed class FootballGameStatsOutputEvent {

    data object Dummy : FootballGameStatsOutputEvent()
}
