/*
 * Inputs raised inside the feature carry either a loaded GameInfo or a caught Exception, and each
 * one is reduced into the scene.
 */
package com.dornemex.onrewind.feature.stats.football.game

import com.dornemex.onrewind.domain.models.stats.football.GameInfo

sealed class FootballGameStatsInput {

    sealed class Internal : FootballGameStatsInput() {

        data class DataLoaded(val info: GameInfo) : Internal()
        data class Error(val e: Exception) : Internal()
    }
}
