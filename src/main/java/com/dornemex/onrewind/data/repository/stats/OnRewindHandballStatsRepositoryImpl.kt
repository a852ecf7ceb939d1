/*
 * Fetches the current handball game's stats. The URL comes from the shared StatsUrlBuilder, the
 * response body is decoded as HandballGameOnRewind, and the mapper turns it into the domain
 * HandballGameInfo.
 */
package com.dornemex.onrewind.data.repository.stats

import com.dornemex.onrewind.data.mapper.stats.handball.HandballGameStatsMapper
import com.dornemex.onrewind.data.models.stats.handball.HandballGameOnRewind
import com.dornemex.onrewind.domain.models.stats.handball.HandballGameInfo
import com.dornemex.onrewind.domain.repository.stats.OnRewindHandballStatsRepository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet

class OnRewindHandballStatsRepositoryImpl(
    private val httpClient: HttpClient,
    private val statsUrlBuilder: StatsUrlBuilder,
    private val gameStatsMapper: HandballGameStatsMapper,
) : OnRewindHandballStatsRepository {

    override suspend fun getGameStats(): HandballGameInfo {
        val response =
            httpClient.prepareGet(
                    statsUrlBuilder.buildGameUrl())
                .execute()
        // requireNotNull throws IllegalArgumentException when the mapper yields null, so callers
        // receive either a mapped game or an exception.
        return requireNotNull(gameStatsMapper.mapFrom(response.call.body<HandballGameOnRewind>()))
    }
}
