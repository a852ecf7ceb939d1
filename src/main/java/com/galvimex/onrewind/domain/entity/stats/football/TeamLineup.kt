/*
 * One team's lineup: tactic, nullable coach, starting players and substitutes.
 */
package com.galvimex.onrewind.domain.entity.stats.football

data class TeamLineup(
    val team: TeamInfo,
    val tactic: String,
    val coach: CoachInfo?,
    val starting: List<PlayerInfo>,
    val substitutes: List<PlayerInfo>
)
