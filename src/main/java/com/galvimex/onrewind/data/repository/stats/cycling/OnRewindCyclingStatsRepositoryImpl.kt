/*
 * Fetches cycling standings from the stats service at a URL from the URL builder and turns each
 * response entry into a domain Standings through the mapper, all inside one RxJava Single.
 */
package com.galvimex.onrewind.data.repository.stats.cycling

import com.galvimex.onrewind.data.mappers.stats.cycling.StandingsMapper
import com.galvimex.onrewind.data.repository.StatsUrlBuilder
import com.galvimex.onrewind.data.retrofit.OnRewindCyclingStatsService
import com.galvimex.onrewind.domain.entity.stats.cycling.Standings
import com.galvimex.onrewind.domain.repository.stats.OnRewindCyclingStatsRepository

import io.reactivex.Single

class OnRewindCyclingStatsRepositoryImpl(private val statsService: OnRewindCyclingStatsService,
                                         private val statsUrlBuilder: StatsUrlBuilder,
                                         private val standingsMapper: StandingsMapper) : OnRewindCyclingStatsRepository {
    override fun getStandings(): Single<List<Standings>> {
        // mapNotNull drops any entry the mapper returns null for, so the list may be shorter than
        // the response, or empty.
        return statsService.getStandings(statsUrlBuilder.buildStandingsUrl())
                .map { it.mapNotNull { standings -> standingsMapper.mapFrom(standings) } }
    }
}
