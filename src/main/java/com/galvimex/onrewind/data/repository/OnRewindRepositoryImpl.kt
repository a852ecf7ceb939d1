/*
 * Fetches event and player configurations through the Retrofit service and maps them to domain
 * entities. The event config is cached per URL in EventConfigHolder, and the player payload is
 * kept in memory for the repository's lifetime. Successful results also feed StatsUrlBuilder. Its
 * links need the event config from getEventConfiguration and the stats URL from
 * getPlayerConfiguration, so both calls must succeed first.
 */
package com.galvimex.onrewind.data.repository

import com.galvimex.onrewind.data.mappers.EventConfigMapper
import com.galvimex.onrewind.data.mappers.PlayerConfigurationMapper
import com.galvimex.onrewind.data.mappers.PlayerPayloadMapper
import com.galvimex.onrewind.data.retrofit.OnRewindRetrofitApiService
import com.galvimex.onrewind.domain.entity.EventConfig
import com.galvimex.onrewind.domain.entity.PlayerPayload
import com.galvimex.onrewind.domain.entity.SportEventConfig
import com.galvimex.onrewind.domain.entity.event.PlayerConfiguration
import com.galvimex.onrewind.domain.repository.OnRewindRepository
import io.reactivex.Single

class OnRewindRepositoryImpl(
    private val service: OnRewindRetrofitApiService,
    private val statsUrlBuilder: StatsUrlBuilder,
    private val eventConfigHolder: EventConfigHolder,
    private val playerConfigurationMapper: PlayerConfigurationMapper,
    private val playerPayloadMapper: PlayerPayloadMapper,
    private val eventConfigMapper: EventConfigMapper
) : OnRewindRepository {

    /**
     * Set only on a successful fetch, so a failed fetch is retried on the next call.
     */
    private var playerPayload: PlayerPayload? = null

    private fun getNetworkPlayerPayload(): Single<PlayerPayload> = service.getPlayerPayload()
        .map { playerPayloadMapper.map(it)!! }
        .doOnSuccess { playerPayload = it }

    private fun getPlayerPayload(): Single<PlayerPayload> = playerPayload
        ?.let { Single.just(it) }
        ?: getNetworkPlayerPayload()

    /**
     * On a miss, getByUrl has already recorded this URL, and reset below clears it again. Only a
     * successful fetch marks the URL as cached, through saveByUrl.
     */
    override fun getEventConfiguration(url: String): Single<EventConfig> = eventConfigHolder
        .getByUrl(url)
        ?.let { Single.just(it) }
        ?: run {
            eventConfigHolder.reset()
            // Clears the previous event's stats data so the builders don't mix old game IDs with a
            // new event.
            statsUrlBuilder.reset()
            service.getEventConfiguration(url)
                .map { eventConfigMapper.map(it)!! }
                .doOnSuccess { config ->
                    eventConfigHolder.saveByUrl(url, config)
                    // A config that isn't a SportEventConfig leaves eventConfig null, so later
                    // stats URLs carry no game, team or competition IDs.
                    statsUrlBuilder.eventConfig = config as? SportEventConfig
                }
        }

    /**
     * The payload is needed to map the configuration, so it is loaded or taken from cache first.
     * The resulting stats URL becomes the builder's base.
     */
    override fun getPlayerConfiguration(eventId: String): Single<PlayerConfiguration> = getPlayerPayload()
        .flatMap { payload ->
            service.getPlayerConfiguration(eventId)
                .map { playerConfigurationMapper.map(it, payload) }
        }
        .doOnSuccess { statsUrlBuilder.statsUrl = it.statsUrl }
}
