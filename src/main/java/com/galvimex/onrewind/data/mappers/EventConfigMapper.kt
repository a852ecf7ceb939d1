/*
 * Chooses between a sport event configuration and a video event configuration from the same API
 * record. The sport check comes first, so a record carrying both an event id and a video URL
 * always becomes a sport configuration; a record with neither gives null.
 */
package com.galvimex.onrewind.data.mappers

import com.galvimex.onrewind.data.models.EventConfigurationOnRewind
import com.galvimex.onrewind.domain.entity.EventConfig
import com.galvimex.onrewind.domain.entity.SportEventConfig
import com.galvimex.onrewind.domain.entity.VideoEventConfig

class EventConfigMapper {

    fun map(eventConfiguration: EventConfigurationOnRewind): EventConfig? {
        val onrewindEventId = eventConfiguration.onrewindEventId
        // The event id alone decides the sport case; the vendor home, away, game and competition
        // ids are passed through even when they are null.
        if (onrewindEventId != null) {
            return SportEventConfig(
                    homeTeamId = eventConfiguration.vendorHomeTeamId,
                    awayTeamId = eventConfiguration.vendorAwayTeamId,
                    gameId = eventConfiguration.vendorGameId,
                    competitionId = eventConfiguration.vendorCompetitionId,
                    eventId = onrewindEventId
            )
        }
        val onrewindVideoUrl = eventConfiguration.onrewindVideoUrl
        // The video URL alone decides the video case; both video ids are passed through as they
        // are, including null.
        if (onrewindVideoUrl != null) {
            return VideoEventConfig(
                    videoId = eventConfiguration.onrewindVideoId,
                    videoUrl = onrewindVideoUrl,
                    vendorVideoId = eventConfiguration.vendorVideoId
            )
        }
        return null
    }
}
