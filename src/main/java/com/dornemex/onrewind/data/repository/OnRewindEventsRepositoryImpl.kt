/*
 * Loads event player data from two HTTP clients, maps it into domain models and passes the results
 * on to a stats URL builder. getPlayerConfiguration gets the shared player payload, requests the
 * event's player configuration, builds a sport config from that response without another request,
 * and gives that config and the stats URL to the builder. The payload and the first config loaded
 * by URL are kept in instance fields and reused on later calls.
 */
package com.dornemex.onrewind.data.repository

import com.dornemex.onrewind.data.mapper.ExternalEventConfigMapper
import com.dornemex.onrewind.data.mapper.PlayerConfigurationMapper
import com.dornemex.onrewind.data.mapper.PlayerPayloadMapper
import com.dornemex.onrewind.data.models.ExternalEventConfigurationOnRewind
import com.dornemex.onrewind.data.models.PlayerConfigurationOnRewind
import com.dornemex.onrewind.data.models.PlayerPayloadOnRewind
import com.dornemex.onrewind.data.repository.stats.StatsUrlBuilder
import com.dornemex.onrewind.domain.models.ExternalEventConfig
import com.dornemex.onrewind.domain.models.PlayerConfigurationData
import com.dornemex.onrewind.domain.models.PlayerPayload
import com.dornemex.onrewind.domain.models.SportExternalEventConfig
import com.dornemex.onrewind.domain.models.event.PlayerData
import com.dornemex.onrewind.domain.repository.OnRewindEventsRepository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

internal class OnRewindEventsRepositoryImpl(
    private val mainApiHttpClient: HttpClient,
    private val videoStatsServiceHttpClient: HttpClient,
    private val playerPayloadMapper: PlayerPayloadMapper,
    private val playerConfigurationMapper: PlayerConfigurationMapper,
    private val externalConfigMapper: ExternalEventConfigMapper,
    private val statsUrlBuilder: StatsUrlBuilder,
) : OnRewindEventsRepository {

    /**
     * Only loadExternalEventConfiguration sets this, and once it is set, later calls return it
     * whatever url they are given.
     */
    private var cachedEventConfig: ExternalEventConfig? = null
    private var cachedPlayerPayload: PlayerPayload? = null

    private suspend fun getPlayerPayload(): PlayerPayload {
        // Only the first call makes a request, and the same payload then serves every event id.
        cachedPlayerPayload?.let { return it }

        // The mapped value is cached before the null check
        return requireNotNull(
            playerPayloadMapper.mapFrom(
                mainApiHttpClient.get("main-api/common/player-payload").body<PlayerPayloadOnRewind>()
            ).also {
                cachedPlayerPayload = it
            }
        )
    }

    private suspend fun loadExternalEventConfiguration(url: String): ExternalEventConfig {
        cachedEventConfig?.let {
            return it
        }
        // requireNotNull throws IllegalArgumentException when the mapper returns null, so in that
        // case nothing is cached and nothing reaches the builder.
        return requireNotNull(
            externalConfigMapper.mapFrom(
                videoStatsServiceHttpClient.get(url).body<ExternalEventConfigurationOnRewind>()
            )
        ).also {
            // A config that is not a sport config reaches the builder as null.
            statsUrlBuilder.updateConfig(it as? SportExternalEventConfig)
            cachedEventConfig = it
        }
    }

    override suspend fun getPlayerConfiguration(eventId: String): PlayerConfigurationData {
        val payload = getPlayerPayload()

        val playerConfigurationOnRewind: PlayerConfigurationOnRewind =
            videoStatsServiceHttpClient.get("video-stats-service-api/events/$eventId/player")
                .body<PlayerConfigurationOnRewind>()

        // This config is built only from the response fields and is never stored in
        // cachedEventConfig, so it does not change what the URL-based loaders return.
        val externalConfig = fetchExternalConfig(playerConfigurationOnRewind)
        if (externalConfig is SportExternalEventConfig) {
            statsUrlBuilder.updateConfig(externalConfig)
        }
        val playerConfiguration =
            playerConfigurationMapper.mapFrom(playerConfigurationOnRewind, payload, emptyList())

        // Only event data carries a stats URL, and any other PlayerData kind leaves the builder's
        // URL as it was.
        if (playerConfiguration is PlayerData.Event) {
            statsUrlBuilder.updateStatsUrl(playerConfiguration.statsUrl)
        }

        return PlayerConfigurationData(
            playerData = playerConfiguration,
            externalEventConfig = externalConfig
        )
    }

    override suspend fun getExternalEventConfiguration(url: String): ExternalEventConfig {
        return loadExternalEventConfiguration(url)
    }

    override suspend fun getEventConfigurationByGameId(gameId: String, provider: String): ExternalEventConfig {
        return loadExternalEventConfiguration("data-providers-service-api/$provider/player/$gameId")
    }

    private fun fetchExternalConfig(rewind: PlayerConfigurationOnRewind): ExternalEventConfig? = with(rewind) {
        // If the event id, the Opta options or the Opta game id is missing, no external config is
        // produced at all.
        val providerId = id ?: return null
        val opta = options?.opta ?: return null
        val externalEventId = opta.gameId ?: return null

        val competitors = challengers?.filter {
            it.type == "team"
        }

        // The order of the team challengers decides the sides: the first is home, the second away,
        // and any further teams are ignored.
        var homeProviderId = competitors?.getOrNull(0)?.providerId
        var awayProviderId = competitors?.getOrNull(1)?.providerId
        // Both team ids are passed only when both are known
        if (homeProviderId == null || awayProviderId == null) {
            // For example, a single team challenger that has a provider id still gives null for
            // both team ids.
            homeProviderId = null
            awayProviderId = null
        }

        // Unlike the team ids, the competition id may be null on its own.
        val competitionId = rewind.round?.competition?.providerId

        return SportExternalEventConfig(
            homeTeamId = homeProviderId,
            awayTeamId = awayProviderId,
            gameId = externalEventId,
            competitionId = competitionId,
            eventId = providerId,
        )
    }
}
