/*
 * Declares football statistics lookups, covering the stats configuration, game details, recent
 * results, lineups and competition stages, each as an RxJava Single that emits one value or an
 * error. None of them takes a parameter, so the implementation decides which match or competition
 * is queried.
 */
package com.galvimex.onrewind.domain.repository.stats

import com.galvimex.onrewind.domain.entity.SportEventConfig
import com.galvimex.onrewind.domain.entity.stats.football.GameInfo
import com.galvimex.onrewind.domain.entity.stats.football.LatestResults
import com.galvimex.onrewind.domain.entity.stats.football.StageInfo
import com.galvimex.onrewind.domain.entity.stats.football.TeamsLineups

import io.reactivex.Single

interface OnRewindFootballStatsRepository {
    fun getStatsConfig(): Single<SportEventConfig>
    fun getGameStats(): Single<GameInfo>
    fun getLatestResults(): Single<LatestResults>
    fun getLineups(): Single<TeamsLineups>
    fun getCompetition(): Single<List<StageInfo>>
}
