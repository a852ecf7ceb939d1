/*
 * Cycling standings kinds: individual by time or by points, team, and combative.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

enum class StandingsType { INDIVIDUAL_TIME, INDIVIDUAL_POINTS, TEAM, COMBATIVE }
