@file:JvmName("LoadExternalConfigCmdKt")

package com.dornemex.onrewind.feature.player.cmd

import com.dornemex.onrewind.domain.models.event.EventConfiguration

internal fun EventConfiguration.buildId(): String {
    // Null parts are dropped and the rest are joined with ", ". For example, eventId 42 and direct
    // URL u give "42, u".
    return listOfNotNull(
        eventId,
        eventConfigurationUrl,
        directVideoConfiguration?.url
    ).joinToString()
}
