/*
 * Feature state whose new instances start with the scene in Loading, labelled for football game
 * stats.
 */
package com.dornemex.onrewind.feature.stats.football.game

import com.dornemex.onrewind.domain.models.stats.football.GameInfo
import com.dornemex.onrewind.kmm.Scene

data class FootballGameStatsState(
    val scene: Scene<GameInfo, Exception> = Scene.Loading("Football Game Stats")
)
