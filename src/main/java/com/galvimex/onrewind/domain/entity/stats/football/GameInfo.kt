/*
 * Bundles a match's two teams, score and stats with a date that may be null.
 */
package com.galvimex.onrewind.domain.entity.stats.football

import java.util.Date

data class GameInfo(
    val homeTeam: TeamInfo,
    val awayTeam: TeamInfo,
    val date: Date?,
    val scoreInfo: ScoreInfo,
    val stats: GameStatsInfo
)
