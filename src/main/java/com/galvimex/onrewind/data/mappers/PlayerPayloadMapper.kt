/*
 * Builds the PlayerPayload that configuration mapping later reads: an assets URL, an optional
 * stream base URL and a map from order id to module. The whole payload is null when the assets URL
 * is missing. The stream URL is null unless all three Wowza fields are present.
 */
package com.galvimex.onrewind.data.mappers

import com.galvimex.onrewind.data.models.PlayerPayloadOnRewind
import com.galvimex.onrewind.data.models.WowzaConfigOnRewind
import com.galvimex.onrewind.domain.entity.PlayerPayload
import com.galvimex.onrewind.domain.entity.event.OnRewindModule

class PlayerPayloadMapper {

    fun map(payload: PlayerPayloadOnRewind): PlayerPayload? {
        val assetsUrl = payload.assetsUrl ?: return null

        val baseStreamUrl = buildStreamBaseUrl(payload.wowza)

        // Keys are the order ids read from the payload rather than the names, and names missing
        // from MODULES_MAPPING are ignored. For example, {"DVR": 3} gives {3: DVR}. If two names
        // carry the same id, the later one in MODULES_MAPPING wins.
        val modules = mutableMapOf<Int, OnRewindModule>()
        MODULES_MAPPING.forEach { (nameKey, module) ->
            val orderId = payload.modules?.get(nameKey)
            if (orderId != null) {
                modules[orderId] = module
            }
        }

        return PlayerPayload(assetsUrl, baseStreamUrl, modules)
    }


    private fun buildStreamBaseUrl(config: WowzaConfigOnRewind?): String? {

        if (config != null) {
            val protocol = config.protocol ?: return null

            val mediaEndpoint = config.mediaEndpoint ?: return null

            val appName = config.appNameBroadcast ?: return null

            return "$protocol://$mediaEndpoint/$appName"
        }

        return null
    }


    companion object {

        /**
         * Keys are the names used in the payload's modules map; note that "MOBILE_CHAT" maps to
         * CHAT.
         */
        private val MODULES_MAPPING: Map<String, OnRewindModule> =
            mapOf(
                "MULTICAM" to OnRewindModule.MULTICAM,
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
