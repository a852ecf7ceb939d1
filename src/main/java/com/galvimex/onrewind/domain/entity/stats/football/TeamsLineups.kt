/*
 * Pairs two team lineups into one value, one for team A and one for team B.
 */
package com.galvimex.onrewind.domain.entity.stats.football

data class TeamsLineups(
        val teamALineups: TeamLineup,
        val teamBLineups: TeamLineup
)
