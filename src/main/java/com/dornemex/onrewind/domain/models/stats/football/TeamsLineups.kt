/*
 * Holds two TeamLineup values, one under teamALineups and the other under teamBLineups.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class TeamsLineups(val teamALineups: TeamLineup, val teamBLineups: TeamLineup)
