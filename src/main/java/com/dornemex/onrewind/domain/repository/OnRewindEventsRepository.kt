/*
 * Suspending source of event setups: player configuration by event id, external configuration by
 * url, or by game id and provider.
 */
package com.dornemex.onrewind.domain.repository

import com.dornemex.onrewind.domain.models.ExternalEventConfig
import com.dornemex.onrewind.domain.models.PlayerConfigurationData

interface OnRewindEventsRepository {
    suspend fun getPlayerConfiguration(eventId: String): PlayerConfigurationData
    suspend fun getExternalEventConfiguration(url: String): ExternalEventConfig
    suspend fun getEventConfigurationByGameId(gameId: String, provider: String): ExternalEventConfig
}
