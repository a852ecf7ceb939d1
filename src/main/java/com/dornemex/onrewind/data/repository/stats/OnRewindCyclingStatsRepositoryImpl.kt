package com.dornemex.onrewind.data.repository.stats

import com.dornemex.onrewind.data.mapper.stats.cycling.StandingsMapper
import com.dornemex.onrewind.data.models.stats.cycling.StandingsItemOnRewind
import com.dornemex.onrewind.data.models.stats.cycling.StandingsOnRewind
import com.dornemex.onrewind.domain.models.stats.cycling.Standings
import com.dornemex.onrewind.domain.repository.stats.OnRewindCyclingStatsRepository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * Each call fetches the standings over HTTP. Nothing is cached here.
 */
class OnRewindCyclingStatsRepositoryImpl(
    private val httpClient: HttpClient,
    private val statsUrlBuilder: StatsUrlBuilder,
    private val standingsMapper: StandingsMapper
) : OnRewindCyclingStatsRepository {

    override suspend fun getStandings(): List<Standings> {
        val results = httpClient.get(statsUrlBuilder.buildStandingsUrl()).body<List<StandingsOnRewind<StandingsItemOnRewind>>>()
        // Entries the mapper turns into null are dropped, so the result can be shorter than the
        // response, or empty.
        return results.mapNotNull {
            standingsMapper.mapFrom(it)
        }
    }
}
