package com.dornemex.onrewind.feature.stats.handball.game

import com.dornemex.onrewind.domain.models.stats.handball.HandballGameInfo

/**
 * What the handball game stats screen shows: the game as the repository gives it.
 */
typealias HandballGameStatsModel = HandballGameInfo
