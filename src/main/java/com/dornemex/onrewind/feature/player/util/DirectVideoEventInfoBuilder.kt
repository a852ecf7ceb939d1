/*
 * Builds a minimal EventInfo from a DirectVideoExternalEventConfig so a direct URL can be played.
 * The config's live flag picks either a live stream or a replay video, and the other slot stays
 * null. The timeline is single with no periods. Markers, additional streams and modules are empty,
 * and the sport type is NONE.
 */
package com.dornemex.onrewind.feature.player.util

import com.dornemex.onrewind.domain.models.DirectVideoExternalEventConfig
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.EventType
import com.dornemex.onrewind.domain.models.event.PeriodsType
import com.dornemex.onrewind.domain.models.event.SportType
import com.dornemex.onrewind.domain.models.event.StreamType
import com.dornemex.onrewind.domain.models.event.TimelineInfo
import com.dornemex.onrewind.domain.models.event.TimelineType
import com.dornemex.onrewind.domain.models.event.UrlStream
import com.dornemex.onrewind.domain.models.event.UrlVideo

object DirectVideoEventInfoBuilder {

    /**
     * Creates EventInfo for external URL playback.
     */
    fun buildDirectEventInfo(videoConfig: DirectVideoExternalEventConfig): EventInfo {
        val timelineType = TimelineType.SINGLE
        val timelineInfo = TimelineInfo(timelineType, PeriodsType.NO_PERIODS, null)

        // The Triple destructures into event type, replay video and live stream, and exactly one
        // of the last two is non-null, e.g. isLive = true gives (LIVE_ON, null, stream).
        val (eventType, replay, live) = if (videoConfig.isLive) {
            // A null videoId becomes an empty stream id here, unlike the event id below, which
            // falls back to other fields.
            val live = UrlStream(
                id = videoConfig.videoId ?: "",
                name = null,
                coordinates = null,
                offset = 0,
                type = StreamType.MAIN,
                url = videoConfig.videoUrl
            )
            Triple(EventType.LIVE_ON, null, live)
        } else {
            val replay = UrlVideo(
                id = videoConfig.videoId ?: "",
                name = null,
                description = null,
                artworkUrl = null,
                duration = -1L,
                url = videoConfig.videoUrl
            )
            Triple(EventType.REPLAY, replay, null)
        }

        // Falls back from `videoId` to `vendorVideoId` to `videoUrl`, so the event id is set even
        // when both ids are null. The external id skips `videoId`.
        val externalEventId = videoConfig.videoId ?: videoConfig.vendorVideoId ?: videoConfig.videoUrl

        // mainStream carries the live stream and video carries the replay, so the non-null one
        // matches eventType.
        return EventInfo(
            id = externalEventId,
            externalId = videoConfig.vendorVideoId ?: videoConfig.videoUrl,
            eventType = eventType,
            eventName = "",
            markers = emptyList(),
            parentMarkers = emptyList(),
            markerTypes = emptyList(),
            mainStream = live,
            additionalStreams = emptyList(),
            video = replay,
            modules = emptySet(),
            timelineInfo = timelineInfo,
            sportType = SportType.NONE,
            statsUrl = null
        )
    }
}
