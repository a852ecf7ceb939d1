/*
 * Pairs a team toggle with the lineup display data of a single team.
 */
package com.dornemex.onrewind.feature.stats.football.lineup

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.feature.stats.common.entity.TeamToggleUi

@Swift
data class FootballTeamsLineupUi(
    val teamToggleUi: TeamToggleUi,
    val teamLineupsInfo: FootballTeamLineupUi
)
