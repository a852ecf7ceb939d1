/*
 * Serves football match statistics by pairing each statsUrlBuilder endpoint with one mapper. Each
 * fetch issues one GET, lets the HTTP client deserialize the body into an OnRewind model and maps
 * it to a domain model. Results and lineups are split into team A and team B by list position.
 */
package com.dornemex.onrewind.data.repository.stats

import com.dornemex.onrewind.data.mapper.stats.football.GameStatsMapper
import com.dornemex.onrewind.data.mapper.stats.football.LatestResultsMapper
import com.dornemex.onrewind.data.mapper.stats.football.LineupMapper
import com.dornemex.onrewind.data.mapper.stats.football.StageMapper
import com.dornemex.onrewind.data.models.stats.football.GameOnRewind
import com.dornemex.onrewind.data.models.stats.football.LatestGamesOnRewind
import com.dornemex.onrewind.data.models.stats.football.LineupsResponseOnRewind
import com.dornemex.onrewind.data.models.stats.football.OnRewindStage
import com.dornemex.onrewind.domain.models.SportExternalEventConfig
import com.dornemex.onrewind.domain.models.stats.football.GameInfo
import com.dornemex.onrewind.domain.models.stats.football.LatestResults
import com.dornemex.onrewind.domain.models.stats.football.TeamsLineups
import com.dornemex.onrewind.domain.models.stats.football.TournamentStages
import com.dornemex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

internal class OnRewindFootballStatsRepositoryImpl(
    private val httpClient: HttpClient,
    private val statsUrlBuilder: StatsUrlBuilder,
    private val gameStatsMapper: GameStatsMapper,
    private val latestResultsMapper: LatestResultsMapper,
    private val lineupMapper: LineupMapper,
    private val stageMapper: StageMapper
) : OnRewindFootballStatsRepository {

    override suspend fun getCompetition(): TournamentStages {
        // Reuses the standings URL, and every stage decoded from the body is mapped in order.
        val results = httpClient.get(statsUrlBuilder.buildStandingsUrl()).body<List<OnRewindStage>>()
        return results.map {
            stageMapper.mapFrom(it)
        }
    }

    override suspend fun getGameStats(): GameInfo {
        val results = httpClient.get(statsUrlBuilder.buildGameUrl()).body<GameOnRewind>()
        // requireNotNull turns a null mapping into an IllegalArgumentException instead of
        // returning null.
        return requireNotNull(gameStatsMapper.mapFrom(results))
    }

    override suspend fun getLatestResults(): LatestResults {
        val results = httpClient.get(statsUrlBuilder.buildLatestResultsUrl()).body<List<LatestGamesOnRewind>>()
        return results.map {
            latestResultsMapper.mapFrom(it)
        }.let {
            // Position decides the side: element 0 is team A and element 1 is team B. Fewer than
            // two entries throws IndexOutOfBoundsException, and any extra entries are ignored.
            LatestResults(
                teamAResults = it[0],
                teamBResults = it[1]
            )
        }
    }

    override suspend fun getLineups(): TeamsLineups {
        val results = httpClient.get(statsUrlBuilder.buildLineupUrl()).body<LineupsResponseOnRewind>()
        return results.teamLineups?.map {
            lineupMapper.mapFrom(it)
        }.orEmpty().let {
            // Index 0 is team A and index 1 is team B.
            TeamsLineups(
                teamALineups = it[0],
                teamBLineups = it[1]
            )
        }
    }

    override suspend fun getStatsConfig(): SportExternalEventConfig {
        // No network call is made; a missing config surfaces as a NullPointerException carrying
        // this message.
        return statsUrlBuilder.eventConfig ?: throw NullPointerException("Event config is null")
    }
}
