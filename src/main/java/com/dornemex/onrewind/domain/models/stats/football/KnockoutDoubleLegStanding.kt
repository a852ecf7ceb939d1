/*
 * One team's side of a two-leg tie: each leg's value, the aggregate and the penalty score.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class KnockoutDoubleLegStanding(
    override val team: TeamInfo,
    val firstLeg: Int,
    val secondLeg: Int,
    val agg: Int,
    val penaltyScore: Int,
) : TeamStanding()
