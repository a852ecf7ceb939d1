/*
 * Turns player parameters into the EventData the player runs on, starting from either a remote
 * event configuration or a bare event id. execute picks the config source. A SportEventConfig then
 * leads to a player configuration fetch that mapConf reshapes, while a VideoEventConfig is built
 * locally with no further request. mapConf fills in defaults for missing sport settings, drops
 * modules the data cannot back, and hands marker, stream and timeline shaping to the private
 * helpers. Live event types change both the marker order and the end of the latest parent marker.
 */
package com.galvimex.onrewind.domain.interactor

import com.galvimex.onrewind.domain.entity.SportEventConfig
import com.galvimex.onrewind.domain.entity.VideoEventConfig
import com.galvimex.onrewind.domain.entity.event.DaylimotionStream
import com.galvimex.onrewind.domain.entity.event.EventData
import com.galvimex.onrewind.domain.entity.event.EventType
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.domain.entity.event.MarkerType
import com.galvimex.onrewind.domain.entity.event.OnRewindModule
import com.galvimex.onrewind.domain.entity.event.Periods
import com.galvimex.onrewind.domain.entity.event.PlayerConfiguration
import com.galvimex.onrewind.domain.entity.event.SportType
import com.galvimex.onrewind.domain.entity.event.Stream
import com.galvimex.onrewind.domain.entity.event.StreamType
import com.galvimex.onrewind.domain.entity.event.TimelineData
import com.galvimex.onrewind.domain.entity.event.TimelineInfo
import com.galvimex.onrewind.domain.entity.event.TimelineType
import com.galvimex.onrewind.domain.entity.event.UrlVideo
import com.galvimex.onrewind.domain.entity.event.VendorStream
import com.galvimex.onrewind.domain.entity.event.VendorVideo
import com.galvimex.onrewind.domain.entity.event.Video
import com.galvimex.onrewind.domain.repository.OnRewindRepository
import com.galvimex.onrewind.domain.util.AccountKeyHolder
import com.galvimex.onrewind.ui.PlayerParameters
import com.galvimex.onrewind.ui.hasWrapper

import io.reactivex.Single

class GetEventDataInteractor(
    private val repository: OnRewindRepository,
    private val accountKeyHolder: AccountKeyHolder
) {

    fun execute(playerParams: PlayerParameters): Single<EventData> {
        // The account key is stored as soon as execute is called, not when the returned Single is
        // subscribed.
        accountKeyHolder.setAccountKey(playerParams.accountKey)

        val eventConfigurationUrl = playerParams.eventConfigurationUrl
        val eventId = playerParams.eventId
        // The URL wins when both values are given. An event id alone becomes a SportEventConfig
        // with no network call, and with neither value the Single fails with
        // IllegalArgumentException. A SportEventConfig then fetches its player configuration by
        // eventId, or by an empty string when that id is null.
        return when {
            eventConfigurationUrl != null -> repository.getEventConfiguration(eventConfigurationUrl)
            eventId != null -> Single.just(SportEventConfig(eventId = eventId))
            else -> Single.error(IllegalArgumentException("EventConfigurationUrl nor EventId isn't provided."))
        }
            .flatMap { config ->
                when (config) {
                    is SportEventConfig -> repository.getPlayerConfiguration(config.eventId.orEmpty())
                        .map { config to it }
                        .map { (sportConfig, configuration) ->
                            mapConf(configuration, playerParams, sportConfig)
                        }
                    is VideoEventConfig -> Single.just(buildVideoOnlyEventData(config))
                }
            }
    }

    /**
     * A video-only event has no markers, streams or modules. It is always a REPLAY of type
     * FOOTBALL, and its duration is -1.
     */
    private fun buildVideoOnlyEventData(config: VideoEventConfig): EventData {
        // The video id falls back to an empty string when the config has none, and the URL is
        // passed through as given.
        val vendorVideo = UrlVideo(
            id = config.videoId.orEmpty(),
            name = null,
            description = null,
            artworkUrl = null,
            duration = -1,
            url = config.videoUrl
        )
        // Uses a single timeline with no periods and no TimelineData, unlike the DOUBLE default
        // applied in mapConf.
        val timelineInfo = TimelineInfo(TimelineType.SINGLE, Periods.NO_PERIODS, null)

        // externalEventId comes from vendorVideoId here, whereas the sport path uses gameId.
        return EventData(
            eventType = EventType.REPLAY,
            eventName = "",
            markers = listOf(),
            parentMarkers = listOf(),
            markerTypes = listOf(),
            filterableTypes = listOf(),
            mainStream = null,
            additionalStreams = listOf(),
            video = vendorVideo,
            modules = setOf(),
            placeholder = null,
            externalEventId = config.vendorVideoId,
            timelineInfo = timelineInfo,
            sportType = SportType.FOOTBALL
        )
    }

    /**
     * When the parameters have a wrapper, the configured main stream and video are replaced by
     * VendorStream and VendorVideo. Timeline, markers and modules still come from the
     * configuration.
     */
    internal fun mapConf(
        configuration: PlayerConfiguration,
        parameters: PlayerParameters,
        config: SportEventConfig
    ): EventData {
        val stream: Stream? = if (parameters.hasWrapper()) VendorStream else getMainStream(configuration)
        val video: Video? = if (parameters.hasWrapper()) VendorVideo else configuration.video
        // With no sport block, the event gets a DOUBLE timeline, FOOTBALL and MULTIPLE periods.
        val timelineType = configuration.sport?.timeline ?: TimelineType.DOUBLE
        val sportType = configuration.sport?.sportType ?: SportType.FOOTBALL
        val periods = configuration.sport?.periods ?: Periods.MULTIPLE
        val timelineData = getTimelineData(timelineType, configuration)
        val timelineInfo = TimelineInfo(timelineType, periods, timelineData)
        val markersData = buildMarkersData(configuration)
        val additionalStreams = getAdditionalStreams(configuration)

        // `-=` on this read-only set reassigns a new set, so configuration.modules itself stays
        // unchanged.
        var modules = configuration.modules
        // Additional streams exist only for LIVE_ON events with MULTICAM, so every other event
        // type loses MULTICAM here. For example, a REPLAY that lists MULTICAM ends up without it.
        if (additionalStreams.isEmpty() && modules.contains(OnRewindModule.MULTICAM)) {
            modules -= OnRewindModule.MULTICAM
        }
        // STATS needs both a stats URL and a configuration URL, so an event started from an
        // eventId alone never keeps it.
        if (configuration.statsUrl == null || parameters.eventConfigurationUrl == null) {
            modules -= OnRewindModule.STATS
        }

        return EventData(
            eventType = configuration.type,
            eventName = configuration.name.orEmpty(),
            markers = markersData.markers,
            parentMarkers = markersData.parentMarkers,
            markerTypes = markersData.markerTypes,
            filterableTypes = markersData.filters,
            mainStream = stream,
            additionalStreams = additionalStreams,
            video = video,
            modules = modules,
            placeholder = configuration.placeholder,
            externalEventId = config.gameId,
            timelineInfo = timelineInfo,
            sportType = sportType
        )
    }

    /**
     * Returns every stream typed ADDITIONAL, in configuration order, but only for LIVE_ON events
     * that list MULTICAM.
     */
    private fun getAdditionalStreams(configuration: PlayerConfiguration): List<Stream> {
        return if (configuration.modules.contains(OnRewindModule.MULTICAM)
            && configuration.type == EventType.LIVE_ON
        ) {
            configuration.streams.filter { it.type == StreamType.ADDITIONAL }
        } else {
            emptyList()
        }
    }

    /**
     * Without the MARKERS module, every marker list and filter list is empty, whatever markers the
     * configuration holds.
     */
    private fun buildMarkersData(configuration: PlayerConfiguration): MarkersData {
        if (!configuration.modules.contains(OnRewindModule.MARKERS)) {
            return MarkersData(listOf(), listOf(), listOf(), listOf())
        }
        val markers = getEventMarkers(configuration)
        val markerTypes = configuration.markerTypes

        // Parent markers are ordered ascending by Marker's own comparison, whatever the event
        // type.
        val parentMarkers = markers
            .filter { it.isParent }
            .sorted()

        val parentHighlightTypes = parentMarkers
            .map { it.type }
            .toSet()

        val availableMarkerTypes = markers.map { it.type }.toSet()

        // Types used by at least one kept marker become enabled filters, in the order of
        // configuration.markerTypes.
        val markerFiltersFromAnsw = markerTypes.filter { markerType ->
            availableMarkerTypes.contains(markerType)
        }.filter { markerType -> !markerType.isMain }

        val includedFilters = markerFiltersFromAnsw
            .map { it.copy(isEnabled = true) }

        // Types that no kept marker uses become disabled filters, after removing any type found
        // among parent markers.
        val allOtherFiltersFromAnsw = markerTypes.filter { markerType ->
            !availableMarkerTypes.contains(markerType)
        }.filter { markerType -> !markerType.isMain }

        val withoutIncludedFilters = allOtherFiltersFromAnsw
            .filter { !parentHighlightTypes.contains(it) }
            .map { it.copy(isEnabled = false) }

        // Available filters come first, then unavailable ones. Main types are left out of both,
        // and isEnabled is set on copies.
        val filters = includedFilters + withoutIncludedFilters

        // Live event types list markers in ascending order by Marker's comparison, and all other
        // types in descending order.
        val markersStream = if (configuration.type == EventType.LIVE_ON
            || configuration.type == EventType.LIVE_DM) {
            markers.sorted()
        } else {
            markers.sortedDescending()
        }
        // markerTypes is returned as configured, main types included, while filters leaves main
        // types out.
        return MarkersData(markersStream, parentMarkers, markerTypes, filters)
    }

    /**
     * For live types the latest parent marker is extended first. Markers with a negative startTime
     * are dropped afterwards, so the extension happens before filtering.
     */
    private fun getEventMarkers(configuration: PlayerConfiguration): List<Marker> {
        return (if (configuration.type == EventType.LIVE_ON
            || configuration.type == EventType.LIVE_DM) {
            configuration.markers.updateLastParentMarker()
        } else {
            configuration.markers
        })
            .filter { it.startTime >= 0 }
    }

    private fun getTimelineData(
        type: TimelineType,
        configuration: PlayerConfiguration
    ): TimelineData? = if (type == TimelineType.DOUBLE
        && configuration.challengers.size >= 2) {
        // Only the first two challengers are used. With fewer than two, or with a timeline other
        // than DOUBLE, the result is null.
        TimelineData(configuration.challengers[0], configuration.challengers[1])
    } else {
        null
    }

    /**
     * Takes the first MAIN stream. For LIVE_DM the result is null without a dailymotionLiveId.
     * Otherwise it builds a DaylimotionStream carrying that id, using the main stream's id and
     * name, or the event's own id and name when no main stream exists. Other types return the main
     * stream, or null if there is none.
     */
    private fun getMainStream(configuration: PlayerConfiguration): Stream? {
        val stream = configuration.streams.firstOrNull { it.type == StreamType.MAIN }
        return if (configuration.type == EventType.LIVE_DM) {
            configuration.dailymotionLiveId?.let {
                if (stream != null) {
                    DaylimotionStream(stream.id, stream.name, null, 0, StreamType.MAIN, it)
                } else {
                    DaylimotionStream(
                        configuration.id,
                        configuration.name,
                        null,
                        0,
                        StreamType.MAIN,
                        it
                    )
                }
            }
        } else {
            stream
        }
    }

    // In live events the latest parent marker is kept open by pushing its end 100 days past its start.
    private fun List<Marker>.updateLastParentMarker(): List<Marker> {
        // With no parent marker, the receiver list is returned unchanged. Otherwise a copy is made
        // with only that index replaced and every other field kept. For example, a start of 5000
        // gets an end of 8640005000.
        return getLastParentMarkerIndex(this)?.let { index ->
            val oldLastHighlight = get(index)
            toMutableList().apply {
                set(
                    index, Marker(
                        oldLastHighlight.id,
                        oldLastHighlight.startTime,
                        oldLastHighlight.startTime + 8640000000L,
                        oldLastHighlight.description,
                        oldLastHighlight.eventId,
                        oldLastHighlight.challenger,
                        oldLastHighlight.isParent,
                        oldLastHighlight.type
                    )
                )
            }
        } ?: this
    }

    /**
     * Returns the index of the parent marker with the greatest startTime, or null when no marker
     * is a parent. Because the comparison is strict, ties keep the earlier index. For example,
     * parents starting at 10, 30 and 30 at indices 0, 2 and 4 yield 2.
     */
    private fun getLastParentMarkerIndex(list: List<Marker>): Int? {
        var lastId: Int? = null
        var last: Marker? = null
        list.forEachIndexed { index, highlight ->
            if ((last == null && highlight.isParent)
                || (highlight.isParent && (last != null && last!!.startTime < highlight.startTime))
            ) {
                lastId = index
                last = highlight
            }
        }
        return lastId
    }

    /**
     * Groups the four lists that buildMarkersData hands back to mapConf.
     */
    private class MarkersData(
        val markers: List<Marker>,
        val parentMarkers: List<Marker>,
        val markerTypes: List<MarkerType>,
        val filters: List<MarkerType>
    )

    companion object
}
