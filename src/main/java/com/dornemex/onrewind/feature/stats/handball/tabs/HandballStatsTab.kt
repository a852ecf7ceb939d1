/*
 * Enumerates the four handball stats tabs a tab bar can show.
 */
package com.dornemex.onrewind.feature.stats.handball.tabs

import com.galvimex.rooibos.Swift

@Swift
enum class HandballStatsTab {
    GAME,
    LINEUPS,
    STANDINGS,
    LATEST_RESULTS
}
