/*
 * One team's side of a single-leg tie: aggregate and penalty score, as a TeamStanding.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class KnockoutSingleLegStanding(
    override val team: TeamInfo,
    val agg: Int,
    val penaltyScore: Int,
) : TeamStanding()
