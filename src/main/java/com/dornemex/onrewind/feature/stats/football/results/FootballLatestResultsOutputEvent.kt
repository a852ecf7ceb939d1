/*
 * Output events of the latest-results feature; Dummy is its only case.
 */
package com.dornemex.onrewind.feature.stats.football.results

import com.galvimex.rooibos.Swift

@Swift
sealed class FootballLatestResultsOutputEvent {
    data object Dummy : FootballLatestResultsOutputEvent()
}
