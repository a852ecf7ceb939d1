package com.dornemex.onrewind.domain.models

import com.dornemex.onrewind.domain.models.event.PlayerData

/**
 * An event's player data with the external configuration its stats are looked up by, if any.
 */
data class PlayerConfigurationData(
    val playerData: PlayerData,
    val externalEventConfig: ExternalEventConfig?,
)
