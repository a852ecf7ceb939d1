package com.dornemex.onrewind.domain.models

/**
 * Where an event's content comes from: an OnRewind sport event, or a plain video.
 */
sealed class ExternalEventConfig

/**
 * An OnRewind sport event with the vendor ids that its stats are looked up by.
 */
data class SportExternalEventConfig(
    val eventId: String,
    val homeTeamId: String? = null,
    val awayTeamId: String? = null,
    val gameId: String? = null,
    val competitionId: String? = null,
) : ExternalEventConfig()

/**
 * A video played directly from its url.
 */
data class DirectVideoExternalEventConfig(
    val videoId: String?,
    val videoUrl: String,
    val vendorVideoId: String?,
    val isLive: Boolean = false,
) : ExternalEventConfig()
