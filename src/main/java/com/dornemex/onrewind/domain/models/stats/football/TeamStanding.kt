/*
 * Sealed base type for standings, so every subtype must provide a team.
 */
package com.dornemex.onrewind.domain.models.stats.football

sealed class TeamStanding {
  abstract val team: TeamInfo
}
