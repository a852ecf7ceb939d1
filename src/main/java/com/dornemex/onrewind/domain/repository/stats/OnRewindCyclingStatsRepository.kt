/*
 * Suspending source of cycling standings, returned as a list of entries.
 */
package com.dornemex.onrewind.domain.repository.stats

import com.galvimex.onrewind.domain.entity.stats.cycling.Standings

interface OnRewindCyclingStatsRepository {
    suspend fun getStandings(): List<Standings>
}
