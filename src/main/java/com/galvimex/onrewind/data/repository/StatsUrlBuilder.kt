/*
 * Builds stats page URLs by appending paths and query parameters to a base stats URL, using IDs
 * from the current sport event config. The repository sets both fields. Until statsUrl is set,
 * every builder returns an empty string.
 */
package com.galvimex.onrewind.data.repository

import android.net.Uri
import com.galvimex.onrewind.domain.entity.SportEventConfig

class StatsUrlBuilder {

    var statsUrl: String? = null
    var eventConfig: SportEventConfig? = null

    /**
     * Example: a base ending in /stats with gameId 42 gives /stats/games/42?type=game.
     */
    fun buildGameUrl(): String = when (val baseUrl = statsUrl) {
        null -> ""
        else -> Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("games")
            .appendPath(eventConfig?.gameId)
            .appendQueryParameter("type", "game")
            .build()
            .toString()
    }

    /**
     * Adds teamIds once per team, giving results?teamIds=home&teamIds=away.
     */
    fun buildLatestResultsUrl(): String = when (val baseUrl = statsUrl) {
        null -> ""
        else -> Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("results")
            .appendQueryParameter("teamIds", eventConfig?.homeTeamId)
            .appendQueryParameter("teamIds", eventConfig?.awayTeamId)
            .build()
            .toString()
    }

    fun buildLineupUrl(): String = when (val baseUrl = statsUrl) {
        null -> ""
        else -> Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("games")
            .appendPath(eventConfig?.gameId)
            .appendQueryParameter("type", "lineup")
            .build()
            .toString()
    }

    fun buildStandingsUrl(): String = when (val baseUrl = statsUrl) {
        null -> ""
        else -> Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("standings")
            .appendQueryParameter("competitionId", eventConfig?.competitionId)
            .build()
            .toString()
    }

    /**
     * Called when a new event configuration is fetched, so the builders return empty strings until
     * a new stats URL arrives.
     */
    fun reset() {
        eventConfig = null
        statsUrl = null
    }
}
