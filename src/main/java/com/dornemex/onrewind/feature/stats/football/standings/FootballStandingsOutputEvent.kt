/*
 * Closed set of events the standings feature emits outward; Dummy, with no payload, is its only
 * case.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.galvimex.rooibos.Swift

@Swift
sealed class FootballStandingsOutputEvent {

    data object Dummy : FootballStandingsOutputEvent()

}
