/*
 * Holds the stats scene, which starts as loading and has no error type.
 */
package com.dornemex.onrewind.feature.stats.handball.game

import com.dornemex.onrewind.kmm.Scene

data class HandballGameStatsState(
    val scene: Scene<HandballGameStatsModel, Nothing> = Scene.Loading(name = "Football Game Stats"),
)
