/*
 * Decodes one team's lineup: identity fields, tactic, coach and the starting and substitute player
 * lists.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so any key missing from the JSON decodes without error.
 */
@Serializable
class LineupsOnRewind(
    val id: String? = null,
    val name: String? = null,
    val shortName: String? = null,
    val pictureUrl: String? = null,
    private val value: String? = null,
    val tactic: String? = null,
    @SerialName("coach") val coachOnRewind: CoachOnRewind? = null,
    val startup: List<PlayerOnRewind>? = null,
    val substitutes: List<PlayerOnRewind>? = null,
)
