/*
 * Output events of the lineup feature; Dummy is its only case.
 */
package com.dornemex.onrewind.feature.stats.football.lineup

import com.galvimex.rooibos.Swift

@Swift
sealed class FootballLineupOutputEvent {
    data object Dummy : FootballLineupOutputEvent()
}
