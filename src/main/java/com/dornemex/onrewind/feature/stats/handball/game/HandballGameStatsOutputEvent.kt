/*
 * Declares the feature's output events; the reducers never emit its only case.
 */
package com.dornemex.onrewind.feature.stats.handball.game

import com.galvimex.rooibos.Swift

@Swift
sealed class HandballGameStatsOutputEvent {
    data object Dummy : HandballGameStatsOutputEvent()
}
