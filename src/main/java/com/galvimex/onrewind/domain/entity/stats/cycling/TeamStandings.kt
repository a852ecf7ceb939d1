/*
 * A StandingsItem row pairing a team with its position and a time kept as text.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class TeamStandings(val team: Team, val position: Int, val time: String) : StandingsItem()
