/*
 * Base standing holding a team; subclasses like KnockoutSingleLegStanding add fields.
 */
package com.galvimex.onrewind.domain.entity.stats.football

open class TeamStanding(val team: TeamInfo)
