/*
 * Turns a raw player configuration and an already built PlayerPayload into a domain
 * PlayerConfiguration. Each child list is handed to an injected mapper, and any item that mapper
 * rejects with null is dropped. Marker types and challengers are mapped first and indexed by id,
 * because marker mapping looks them up. Streams need the payload's stream base URL, and activated
 * module numbers are resolved through the payload's module map. State and sport strings become
 * enums, and unknown values fall back to UNKNOWN, NONE or null.
 */
package com.galvimex.onrewind.data.mappers

import com.galvimex.onrewind.data.models.ChallengerOnRewind
import com.galvimex.onrewind.data.models.MarkerOnRewind
import com.galvimex.onrewind.data.models.MarkerTypeOnRewind
import com.galvimex.onrewind.data.models.PlayerConfigurationOnRewind
import com.galvimex.onrewind.data.models.SportOnRewind
import com.galvimex.onrewind.data.models.StreamOnRewind
import com.galvimex.onrewind.data.models.VideoOnRewind
import com.galvimex.onrewind.domain.entity.PlayerPayload
import com.galvimex.onrewind.domain.entity.event.Challenger
import com.galvimex.onrewind.domain.entity.event.EventType
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.domain.entity.event.MarkerType
import com.galvimex.onrewind.domain.entity.event.OnRewindModule
import com.galvimex.onrewind.domain.entity.event.Periods
import com.galvimex.onrewind.domain.entity.event.PlayerConfiguration
import com.galvimex.onrewind.domain.entity.event.PlayerPlaceholder
import com.galvimex.onrewind.domain.entity.event.Sport
import com.galvimex.onrewind.domain.entity.event.SportType
import com.galvimex.onrewind.domain.entity.event.Stream
import com.galvimex.onrewind.domain.entity.event.TimelineType
import com.galvimex.onrewind.domain.entity.event.Video

class PlayerConfigurationMapper(
    private val challengerMapper: ChallengerMapper,
    private val videoMapper: VideoMapper,
    private val markerMapper: MarkerMapper,
    private val streamMapper: StreamMapper,
    private val markerTypeMapper: MarkerTypeMapper,
    private val placeholderMapper: PlaceholderMapper
) {

    fun map(configuration: PlayerConfigurationOnRewind, playerPayload: PlayerPayload): PlayerConfiguration {
        // Any state not listed in mapType, null included, becomes EventType.UNKNOWN.
        val eventType = mapType(configuration.state)

        val video = configuration.video?.let { videoMapper.map(it) }

        // A null list counts as empty, so the result may be shorter than the raw list or empty,
        // but never null.
        val challengers = configuration.challengers
            .orEmpty().mapNotNull { challenger ->
                challengerMapper.map(challenger, playerPayload.assetsBaseUrl) }

        val types = configuration.markerTypes
            .orEmpty().mapNotNull { challenger ->
                markerTypeMapper.mapFrom(
                    challenger, playerPayload.assetsBaseUrl)
            }

        // This index must exist before markers are mapped; with duplicate ids, associateBy keeps
        // the last item, so a marker resolves to that one.
        val typesById = types.associateBy { it.id }

        val challengersById = challengers.associateBy { it.id }

        // Markers are resolved only against the types and challengers that survived mapping, so a
        // marker whose mapper returns null for a missing reference is dropped.
        val markers = configuration.markers
            .orEmpty().mapNotNull { tag ->
                markerMapper.map(tag, typesById, challengersById) }

        // Without a stream base URL no stream is mapped at all, and streams is an empty list even
        // when the configuration lists some.
        val streams = playerPayload.streamBaseUrl?.let { baseUrl ->
            configuration.streams
                .orEmpty().mapNotNull { stream ->
                    streamMapper.map(stream, baseUrl)
                }
        }.orEmpty()

        // Each activated number is looked up by its toInt value in the payload's map from order id
        // to module; numbers without an entry are dropped and repeats collapse in the set. For
        // example, if the payload maps 3 to DVR, the numbers 3 and 9 yield only DVR.
        val activatedModules = configuration.activatedModules.orEmpty().mapNotNull { module ->
            playerPayload.modules[module.toInt()] }.toSet()

        val placeholder = placeholderMapper.mapFrom(
            configuration.placeholder, playerPayload.assetsBaseUrl)

        // A missing id becomes an empty string, and statsUrl is null when statsInfo is absent.
        return PlayerConfiguration(
            id = configuration.id.orEmpty(),
            name = configuration.name,
            type = eventType,
            video = video,
            challengers = challengers,
            markers = markers,
            streams = streams,
            markerTypes = types,
            dailymotionLiveId = configuration.dailymotionLiveStreamId,
            modules = activatedModules,
            placeholder = placeholder,
            statsUrl = configuration.statsInfo?.url,
            sport = mapSport(configuration.sport)
        )
    }

    private fun mapType(state: String?): EventType {
        return when (state) {
            "liveOn" -> EventType.LIVE_ON
            "liveOff" -> EventType.LIVE_OFF
            "replay" -> EventType.REPLAY
            "liveDailymotion" -> EventType.LIVE_DM
            else -> EventType.UNKNOWN
        }
    }

    private fun mapSport(config: SportOnRewind?): Sport? = config?.let {
        val id: String = it.id.orEmpty()
        val timelineType: TimelineType? =
            when (it.timelineType) {
                "single" -> TimelineType.SINGLE
                "double" -> TimelineType.DOUBLE
                else -> null
            }
        // Only the exact value "none" gives NO_PERIODS; null or any other value gives MULTIPLE.
        val periods = when (it.periods) {
            "none" -> Periods.NO_PERIODS
            else -> Periods.MULTIPLE
        }
        Sport(id, timelineType, parseSport(it.name.orEmpty()), periods)
    }

    /**
     * Only the text before the first dot counts: "soccer.league" gives FOOTBALL, and an empty name
     * splits to one empty part and gives NONE.
     */
    private fun parseSport(name: String): SportType = when (name.split(".").getOrNull(0)) {
        "cycling" -> SportType.CYCLING
        "soccer" -> SportType.FOOTBALL
        else -> SportType.NONE
    }
}
