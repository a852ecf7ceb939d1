/*
 * Suspending source of one game's football stats: competition stages, game stats, latest results,
 * lineups and the stats configuration. None of its calls take arguments, so the game they describe
 * is fixed by the repository instance.
 */
package com.dornemex.onrewind.domain.repository.stats

import com.dornemex.onrewind.domain.models.SportExternalEventConfig
import com.dornemex.onrewind.domain.models.stats.football.GameInfo
import com.dornemex.onrewind.domain.models.stats.football.LatestResults
import com.dornemex.onrewind.domain.models.stats.football.TeamsLineups
import com.dornemex.onrewind.domain.models.stats.football.TournamentStages

interface OnRewindFootballStatsRepository {
    suspend fun getCompetition(): TournamentStages
    suspend fun getGameStats(): GameInfo
    suspend fun getLatestResults(): LatestResults
    suspend fun getLineups(): TeamsLineups
    suspend fun getStatsConfig(): SportExternalEventConfig
}
