package com.dornemex.onrewind.domain.models.stats.handball

import com.dornemex.onrewind.domain.models.stats.football.ScoreInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamInfo

/**
 * A handball game: both teams, the score and the game's stats.
 */
data class HandballGameInfo(
    val homeTeam: TeamInfo,
    val awayTeam: TeamInfo,
    val scores: ScoreInfo,
    val stats: HandballGameStatsInfo,
)
