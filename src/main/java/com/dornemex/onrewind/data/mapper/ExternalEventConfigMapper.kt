/*
 * Picks one of two external-event configuration shapes. When an event id is present it builds a
 * sport config, even if a video URL is also set. Otherwise a video URL gives a direct-video
 * config, and with neither the result is null. The vendor ids are passed through unchanged and may
 * be null.
 */
package com.dornemex.onrewind.data.mapper

import com.dornemex.onrewind.data.models.ExternalEventConfigurationOnRewind
import com.dornemex.onrewind.domain.models.DirectVideoExternalEventConfig
import com.dornemex.onrewind.domain.models.ExternalEventConfig
import com.dornemex.onrewind.domain.models.SportExternalEventConfig

internal class ExternalEventConfigMapper {

    fun mapFrom(eventConfiguration: ExternalEventConfigurationOnRewind): ExternalEventConfig? {
        return eventConfiguration.onrewindEventId?.let {
            SportExternalEventConfig(
                homeTeamId = eventConfiguration.vendorHomeTeamId,
                awayTeamId = eventConfiguration.vendorAwayTeamId,
                gameId = eventConfiguration.vendorGameId,
                competitionId = eventConfiguration.vendorCompetitionId,
                eventId = it
            )
        } ?: eventConfiguration.onrewindVideoUrl?.let {
            DirectVideoExternalEventConfig(
                videoId = eventConfiguration.onrewindVideoId,
                videoUrl = it,
                vendorVideoId = eventConfiguration.vendorVideoId
            )
        }
    }
}
