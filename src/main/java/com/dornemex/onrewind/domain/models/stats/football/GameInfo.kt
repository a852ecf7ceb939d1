/*
 * Bundles both teams, the score, the stats and an optional timezone-aware date into one game.
 */
package com.dornemex.onrewind.domain.models.stats.football

import korlibs.time.DateTimeTz

data class GameInfo(
    val homeTeam: TeamInfo,
    val awayTeam: TeamInfo,
    val date: DateTimeTz?,
    val scoreInfo: ScoreInfo,
    val stats: GameStatsInfo,
)
