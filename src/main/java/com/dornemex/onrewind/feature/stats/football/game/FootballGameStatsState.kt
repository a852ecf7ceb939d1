package com.dornemex.onrewind.feature.stats.football.game

import com.dornemex.onrewind.kmm.Scene

/**
 * Starts in loading, so a loader shows before the first OnAppear.
 */
data class FootballGameStatsState(
    val scene: Scene<*, *> = Scene.Loading("Football Game Stats")
)
