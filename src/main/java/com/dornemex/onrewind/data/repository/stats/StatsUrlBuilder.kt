/*
 * Builds stats endpoint URLs from a base URL and an event config, both set from outside through
 * updateStatsUrl and updateConfig. Each build method returns an empty string while no base URL is
 * set. Missing IDs become empty segments or parameter values.
 */
package com.dornemex.onrewind.data.repository.stats

import com.dornemex.onrewind.domain.models.SportExternalEventConfig

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

/**
 * Generates URLs for different stats
 **/
class StatsUrlBuilder {

     var eventConfig: SportExternalEventConfig? = null
         private set
     private var statsUrl: String? = null

    fun updateConfig(config: SportExternalEventConfig?) {
        eventConfig = mergeConfigs(eventConfig, config)
    }

    /**
     * With base ".../stats" and gameId "42", the result is ".../stats/games/42?type=game".
     */
    fun buildGameUrl(): String = statsUrl?.let { url ->
        URLBuilder(url)
            .appendPathSegments("games", eventConfig?.gameId ?: "")
            .apply { parameters.append("type", "game") }
            .build().toString()
    } ?: ""

    fun buildLineupUrl(): String =
        statsUrl?.let { url ->
            URLBuilder(url)
                .appendPathSegments("games", eventConfig?.gameId ?: "")
                .apply { parameters.append("type", "lineup") }
                .build().toString()
        } ?: ""

    fun buildStandingsUrl(): String =
        statsUrl?.let { url ->
            URLBuilder(url)
                .appendPathSegments("standings")
                .apply {
                    parameters.append("competitionId", eventConfig?.competitionId ?: "")
                }
                .build().toString()
        } ?: ""


    /**
     * Null team IDs are dropped, so a home ID "h1" alone gives teamIds "h1", and no IDs give an
     * empty value.
     */
    fun buildLatestResultsUrl(): String =
        statsUrl?.let { url ->
            val ids = listOfNotNull(eventConfig?.homeTeamId, eventConfig?.awayTeamId)
                .joinToString(",")
            URLBuilder(url)
                .appendPathSegments("results")
                .apply {
                    parameters.append("teamIds", ids)
                    parameters.append("competitionId", eventConfig?.competitionId ?: "")
                }
                .build().toString()
        } ?: ""


    private fun mergeConfigs(
        current: SportExternalEventConfig?,
        incoming: SportExternalEventConfig?,
    ): SportExternalEventConfig? = when {
        // A null on either side returns the incoming config, so passing null clears it. For the
        // same eventId, each null incoming ID keeps the stored one.
        current == null || incoming == null -> incoming
        current.eventId != incoming.eventId -> incoming // different event - start fresh
        else -> incoming.copy(
            homeTeamId = incoming.homeTeamId ?: current.homeTeamId,
            awayTeamId = incoming.awayTeamId ?: current.awayTeamId,
            gameId = incoming.gameId ?: current.gameId,
            competitionId = incoming.competitionId ?: current.competitionId,
        )
    }

    fun updateStatsUrl(url: String?) {
        // A base ending in "/stats/" is stored as "/stats", so appended segments do not produce a
        // double slash.
        this.statsUrl = url?.trimEnd('/')
    }
}
