/*
 * A TeamStanding for a two-legged tie, holding each leg's value and agg.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class KnockoutDoubleLegStanding(
    team: TeamInfo,
    val firstLeg: Int,
    val secondLeg: Int,
    val agg: Int
) : TeamStanding(team)
