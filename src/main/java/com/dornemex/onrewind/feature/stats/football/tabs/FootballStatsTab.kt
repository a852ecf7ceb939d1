/*
 * Lists the tabs the football stats screen can offer.
 */
package com.dornemex.onrewind.feature.stats.football.tabs

import com.galvimex.rooibos.Swift

@Swift
enum class FootballStatsTab {
    GAME,
    LINEUPS,
    LINEUPS_WITH_MAP,
    STANDINGS,
    LATEST_RESULTS
}
