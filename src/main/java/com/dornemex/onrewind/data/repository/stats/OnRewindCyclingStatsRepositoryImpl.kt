/*
 * Fetches cycling rankings over HTTP as a raw JSON array and turns them into domain Standings.
 * Each element goes through decodeStandings, which picks a team or rider item serializer, and then
 * through standingsMapper. Decoding uses the lenient Json held in the companion.
 */
package com.dornemex.onrewind.data.repository.stats

import com.dornemex.onrewind.data.mapper.stats.cycling.StandingsMapper
import com.dornemex.onrewind.data.models.stats.cycling.StandingsItemOnRewind
import com.dornemex.onrewind.data.models.stats.cycling.RiderStandingsItemOnRewind
import com.dornemex.onrewind.data.models.stats.cycling.StandingsOnRewind
import com.dornemex.onrewind.data.models.stats.cycling.TeamStandingItemOnRewind
import com.galvimex.onrewind.domain.entity.stats.cycling.Standings
import com.dornemex.onrewind.domain.repository.stats.OnRewindCyclingStatsRepository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class OnRewindCyclingStatsRepositoryImpl(
    private val httpClient: HttpClient,
    private val statsUrlBuilder: StatsUrlBuilder,
    private val standingsMapper: StandingsMapper
) : OnRewindCyclingStatsRepository {

    override suspend fun getStandings(): List<Standings> {
        // Elements are decoded one by one, and a failure on any element throws and aborts the
        // whole call.
        val results = httpClient.get(statsUrlBuilder.buildStandingsUrl()).body<JsonArray>().map(::decodeStandings)
        // Rankings for which the mapper returns null are dropped.
        return results.mapNotNull {
            standingsMapper.mapFrom(it)
        }
    }

    /**
     * A "team" ranking lists teams; every other ranking lists riders.
     */
    @Suppress("UNCHECKED_CAST")
    private fun decodeStandings(element: JsonElement): StandingsOnRewind<StandingsItemOnRewind> {
        // A missing rankingType yields null and falls to the rider serializer; a non-object
        // element makes jsonObject throw.
        val itemSerializer = when (element.jsonObject["rankingType"]?.jsonPrimitive?.content) {
            "team" -> TeamStandingItemOnRewind.serializer()
            else -> RiderStandingsItemOnRewind.serializer()
        }
        // Generics are erased at runtime, so this cast checks only the outer type.
        return JSON.decodeFromJsonElement(StandingsOnRewind.serializer(itemSerializer), element) as StandingsOnRewind<StandingsItemOnRewind>
    }

    private companion object {
        /**
         * Extra server fields are skipped instead of failing decoding.
         */
        val JSON = Json { ignoreUnknownKeys = true }
    }
}
