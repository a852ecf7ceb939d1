/*
 * Maps the raw player payload into a PlayerPayload holding the asset base URL, an optional stream
 * base URL and the enabled modules. No payload is produced without an asset URL. The modules map
 * is keyed the other way round from the raw one. Each recognised raw module name found in
 * payload.modules adds an entry from its raw value to the module enum, and
 * PlayerConfigurationMapper looks up activated modules by that value.
 */
package com.dornemex.onrewind.data.mapper

import com.dornemex.onrewind.data.models.PlayerPayloadOnRewind
import com.dornemex.onrewind.data.models.WowzaConfigOnRewind
import com.dornemex.onrewind.domain.models.PlayerPayload
import com.dornemex.onrewind.domain.models.event.OnRewindModule

internal class PlayerPayloadMapper {

    fun mapFrom(payload: PlayerPayloadOnRewind): PlayerPayload? {
        val assetsBaseUrl = payload.assetsUrl ?: return null
        val streamBaseUrl = buildStreamBaseUrl(payload.wowza)

        // Raw names that are not in MODULES_MAPPING are ignored. If two names share a raw value,
        // toMap keeps the later one.
        val modules = MODULES_MAPPING.mapNotNull { (type, module) ->
            payload.modules?.get(type)?.let { 
                 it to module
            }
        }

        return PlayerPayload(
            assetsBaseUrl = assetsBaseUrl,
            streamBaseUrl = streamBaseUrl,
            modules = modules.toMap()
            )
    }

    private fun buildStreamBaseUrl(rewind: WowzaConfigOnRewind?): String? {
       val wowza = rewind ?: return null
       val protocol = wowza.protocol ?: return null
       val mediaEndpoint = wowza.mediaEndpoint ?: return null
       val appNameBroadcast = wowza.appNameBroadcast ?: return null
       return "$protocol://$mediaEndpoint/$appNameBroadcast"
    }

    private companion object {

        /**
         * Only these fourteen raw names are recognised. MULTICAM maps to MATCHCAST.
         */
        private val MODULES_MAPPING = mapOf(
            "MULTICAM" to OnRewindModule.MATCHCAST,
            "DVR" to OnRewindModule.DVR,
            "MOBILE_CHAT" to OnRewindModule.CHAT,
            "STATS" to OnRewindModule.STATS,
            "SHARE" to OnRewindModule.SHARE,
            "LIKE" to OnRewindModule.LIKE,
            "TUTORIAL" to OnRewindModule.TUTORIAL,
            "SETTINGS" to OnRewindModule.SETTINGS,
            "MARKERS" to OnRewindModule.MARKERS,
            "STATS_GAME" to OnRewindModule.STATS_GAME,
            "STATS_LINEUP" to OnRewindModule.STATS_LINEUP,
            "STATS_LINEUP_MAP" to OnRewindModule.STATS_LINEUP_MAP,
            "STATS_STANDINGS" to OnRewindModule.STATS_STANDINGS,
            "STATS_RESULTS" to OnRewindModule.STATS_RESULTS
        )
    }
}
