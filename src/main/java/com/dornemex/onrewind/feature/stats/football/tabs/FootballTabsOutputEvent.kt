/*
 * Defines events the tabs feature emits outward.
 */
package com.dornemex.onrewind.feature.stats.football.tabs

import com.galvimex.rooibos.Swift

@Swift
sealed class FootballTabsOutputEvent {
    data object CloseStats : FootballTabsOutputEvent()
}
