/*
 * Serves football stats to the domain layer: each getter asks the URL builder for an endpoint,
 * calls the matching stats service method and maps the response to domain entities inside the
 * RxJava Single. Two getters then split a mapped list into a pair by position. getStatsConfig
 * makes no service call and only checks the event config held by EventConfigHolder.
 */
package com.galvimex.onrewind.data.repository.stats.football

import com.galvimex.onrewind.data.mappers.stats.football.GameStatsMapper
import com.galvimex.onrewind.data.mappers.stats.football.LatestResultsMapper
import com.galvimex.onrewind.data.mappers.stats.football.LineupMapper
import com.galvimex.onrewind.data.mappers.stats.football.StageMapper
import com.galvimex.onrewind.data.repository.EventConfigHolder
import com.galvimex.onrewind.data.repository.StatsUrlBuilder
import com.galvimex.onrewind.data.retrofit.OnRewindFootballStatsService
import com.galvimex.onrewind.domain.entity.SportEventConfig
import com.galvimex.onrewind.domain.entity.stats.football.GameInfo
import com.galvimex.onrewind.domain.entity.stats.football.LatestResults
import com.galvimex.onrewind.domain.entity.stats.football.StageInfo
import com.galvimex.onrewind.domain.entity.stats.football.TeamsLineups
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository

import io.reactivex.Single

class OnRewindFootballStatsRepositoryImpl(private val statsService: OnRewindFootballStatsService,
                                          private val statsUrlBuilder: StatsUrlBuilder,
                                          private val eventConfigHolder: EventConfigHolder,
                                          private val gameStatsMapper: GameStatsMapper,
                                          private val latestResultsMapper: LatestResultsMapper,
                                          private val lineupMapper: LineupMapper,
                                          private val stageMapper: StageMapper) : OnRewindFootballStatsRepository {
    override fun getCompetition(): Single<List<StageInfo>> {
        return statsService.getStandings(statsUrlBuilder.buildStandingsUrl())
                .map { it.map(stageMapper::mapFrom) }
    }

    override fun getGameStats(): Single<GameInfo> {
        return statsService.getGame(statsUrlBuilder.buildGameUrl())
                .map { gameStatsMapper.mapFrom(it) }
    }

    override fun getLatestResults(): Single<LatestResults> {
        return statsService.getLatestGames(statsUrlBuilder.buildLatestResultsUrl())
                .map { it.map { latestGames -> latestResultsMapper.mapFrom(latestGames) } }
                .map { LatestResults(it[0], it[1]) }
    }

    override fun getLineups(): Single<TeamsLineups> {
        return statsService.getLineups(statsUrlBuilder.buildLineupUrl())
                .map { lineupsResponseOnRewind -> lineupsResponseOnRewind.teamLineups?.map { lineupMapper.mapFrom(it) } ?: emptyList() }
                .map { TeamsLineups(it[0], it[1]) }
    }

    override fun getStatsConfig(): Single<SportEventConfig> {
        val eventConfig = eventConfigHolder.eventConfig

        // Checks the type first, so a held SportEventConfig is emitted; null and any other config
        // type each fail the Single with their own exception instead of throwing to the caller.
        return when (eventConfig) {
            is SportEventConfig -> Single.just(eventConfig)
            null -> Single.error(NullPointerException("Event config is null"))
            else -> Single.error(IllegalArgumentException("Event config isn't instance of SportEventConfig"))
        }
    }
}
