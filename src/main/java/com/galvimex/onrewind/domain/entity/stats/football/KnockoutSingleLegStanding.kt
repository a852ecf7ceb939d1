/*
 * Extends TeamStanding with an integer agg value for one team.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class KnockoutSingleLegStanding(team: TeamInfo, val agg: Int) : TeamStanding(team)
