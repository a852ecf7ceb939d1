/*
 * Events the handball game stats store receives: a loaded game, or the exception from a failed
 * load.
 */
package com.dornemex.onrewind.feature.stats.handball.game

import com.dornemex.onrewind.domain.models.stats.handball.HandballGameInfo

sealed class HandballGameStatsInputEvent {
    sealed class Internal : HandballGameStatsInputEvent() {
        class DataLoaded(val info: HandballGameInfo) : Internal()
        class Error(val e: Exception) : Internal()
    }
}
