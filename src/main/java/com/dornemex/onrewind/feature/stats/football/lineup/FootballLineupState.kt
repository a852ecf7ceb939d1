package com.dornemex.onrewind.feature.stats.football.lineup

import com.dornemex.onrewind.domain.models.stats.football.TeamsLineups
import com.dornemex.onrewind.kmm.Scene

/**
 * Starts in Loading with no team chosen, showing the starting players.
 */
data class FootballLineupState(
    val scene: Scene<TeamsLineups, Exception> = Scene.Loading("football lineups"),
    val selectedTeamId: String? = null,
    val selectedLineupType: FootballLineupType = FootballLineupType.STARTUP,
)
