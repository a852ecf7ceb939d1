/*
 * Carries the event, team, game and video identifiers tying onrewind records to vendor ones,
 * decoded with kotlinx.serialization.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode without error.
 */
@Serializable
class ExternalEventConfigurationOnRewind(
    val onrewindEventId: String? = null,
    val vendorCompetitionId: String? = null,
    val vendorHomeTeamId: String? = null,
    val vendorAwayTeamId: String? = null,
    val vendorGameId: String? = null,
    val onrewindVideoId: String? = null,
    val onrewindVideoUrl: String? = null,
    val vendorVideoId: String? = null
)
