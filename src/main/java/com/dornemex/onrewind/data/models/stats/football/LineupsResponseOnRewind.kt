/*
 * Wraps the list of team lineups found under the JSON key teams.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LineupsResponseOnRewind(
    @SerialName("teams") val teamLineups: List<LineupsOnRewind>? = null,
)
