/*
 * A team's group-table row holding position, evolution, points and played, won, drawn and lost
 * match counts on top of TeamStanding.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class GroupStanding(
    team: TeamInfo,
    val position: Int,
    val evolution: Int,
    val points: Int,
    val totalMatchPlayed: Int,
    val totalMatchWin: Int,
    val totalMatchDraw: Int,
    val totalMatchLost: Int
) : TeamStanding(team)
