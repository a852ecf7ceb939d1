/*
 * Assembles the PlayerData for an event from its raw configuration, the player payload and the
 * stream infos, passing each part to an injected mapper. A configuration that carries a status or
 * a message becomes PlayerData.Error. Otherwise challengers and marker types are mapped first,
 * because markers are resolved against maps keyed by their ids. Streams depend on the payload's
 * stream base URL, and activated modules are looked up in the payload's module map. Items that
 * fail to map are dropped rather than failing the whole event.
 */
package com.dornemex.onrewind.data.mapper

import com.dornemex.onrewind.data.models.PlayerConfigurationOnRewind
import com.dornemex.onrewind.data.models.SportOnRewind
import com.dornemex.onrewind.data.models.StreamInfoOnRewind
import com.dornemex.onrewind.domain.models.PlayerPayload
import com.dornemex.onrewind.domain.models.event.PeriodsType
import com.dornemex.onrewind.domain.models.event.PlayerData
import com.dornemex.onrewind.domain.models.event.Sport
import com.dornemex.onrewind.domain.models.event.SportType
import com.dornemex.onrewind.domain.models.event.TimelineType

internal class PlayerConfigurationMapper(
    private val challengerMapper: ChallengerMapper,
    private val videoMapper: VideoMapper,
    private val markerMapper: MarkerMapper,
    private val streamMapper: StreamMapper,
    private val markerTypeMapper: MarkerTypeMapper,
    private val placeholderMapper: PlaceholderMapper
) {

    fun mapFrom(
        configuration: PlayerConfigurationOnRewind,
        playerPayload: PlayerPayload,
        streamInfos: List<StreamInfoOnRewind>
    ): PlayerData {
        // Success requires both status and message to be null. If either one is set, the result is
        // an error, and the other field may still be null.
        return if (configuration.status == null && configuration.message == null) {
            val video = configuration.video?.let {
                videoMapper.mapFrom(it)
            }

            val challengers = (configuration.challengers ?: emptyList())
                .mapNotNull { challengerOnRewind ->
                    challengerMapper.mapFrom(challengerOnRewind, playerPayload.assetsBaseUrl)
                }

            val markerTypes = (configuration.markerTypes ?: emptyList())
                .mapNotNull { markerTypeOnRewind ->
                    markerTypeMapper.mapFrom(
                        markerTypeOnRewind,
                        playerPayload.assetsBaseUrl
                    )
                }

            // Challengers with a null id are keyed by the empty string. When ids repeat,
            // associateBy keeps the last entry.
            val markers = (configuration.markers ?: emptyList()).mapNotNull { markerOnRewind ->
                markerMapper.mapFrom(
                    markerOnRewind,
                    markerTypes.associateBy { it.id },
                    challengers.associateBy { it.id.orEmpty() }
                )
            }

            // Without a stream base URL in the payload, no streams are mapped, even if the
            // configuration lists some.
            val streams = playerPayload.streamBaseUrl?.let { streamBaseUrl ->
                val streamsIds = configuration.streams ?: emptyList()
                streamsIds.mapNotNull { streamOnRewind ->
                    streamMapper.mapFrom(
                        streamOnRewind,
                        streamBaseUrl,
                        streamInfos
                    )
                }
            } ?: emptyList()

            // Each activated value is converted with toInt and used as a key into the payload's
            // modules map, built by PlayerPayloadMapper. Values with no matching key are dropped,
            // and repeats collapse in the set.
            val activatedModules = configuration.activatedModules?.mapNotNull {
                playerPayload.modules[it.toInt()]
            }?.toSet() ?: emptySet()

            val placeHolder =
                placeholderMapper.mapFrom(configuration.placeholder, playerPayload.assetsBaseUrl)

            val sport = mapSport(configuration.sport)

            // A missing id becomes the empty string.
            PlayerData.Event(
                id = configuration.id ?: "",
                name = configuration.name,
                type = configuration.state,
                video = video,
                challengers = challengers,
                markers = markers,
                streams = streams,
                markerTypes = markerTypes,
                dailymotionLiveId = configuration.dailymotionLiveStreamId,
                modules = activatedModules,
                placeholder = placeHolder,
                statsUrl = configuration.statsInfo?.url,
                sport = sport
            )
        } else {
            PlayerData.Error(
                message = configuration.message,
                errorCode = configuration.status
            )
        }
    }

    /**
     * A timeline value other than "single", including null, gives TEAMS. A periods value other
     * than "none" gives MULTIPLE.
     */
    private fun mapSport(rewind: SportOnRewind?): Sport? {
        rewind ?: return null

        var sport = Sport(
            id = rewind.id ?: "",
            timeline = when (rewind.timelineType) {
                "single" -> TimelineType.SINGLE
                "double" -> TimelineType.TEAMS
                else -> TimelineType.TEAMS
            },

            sportType = parseSport(rewind.name ?: ""),

            periods = when (rewind.periods) {
                "multiple" -> PeriodsType.MULTIPLE
                "none" -> PeriodsType.NO_PERIODS
                else -> PeriodsType.MULTIPLE
            }
        )
        return sport
    }

    /**
     * Only the text before the first dot counts, compared in lower case. "Soccer.Pro" gives
     * FOOTBALL, and an empty or unknown name gives NONE.
     */
    private fun parseSport(value: String): SportType {

        val sportValue = value.split(".").getOrNull(0)?.lowercase()

        return when (sportValue) {
            "soccer" -> SportType.FOOTBALL
            "handball" -> SportType.HANDBALL
            "cycling" -> SportType.CYCLING
            else -> SportType.NONE
        }
    }
}
