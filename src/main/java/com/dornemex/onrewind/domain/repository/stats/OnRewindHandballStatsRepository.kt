/*
 * Suspending source of one handball game's teams, score and stats.
 */
package com.dornemex.onrewind.domain.repository.stats

import com.dornemex.onrewind.domain.models.stats.handball.HandballGameInfo

interface OnRewindHandballStatsRepository {
    suspend fun getGameStats(): HandballGameInfo
}
