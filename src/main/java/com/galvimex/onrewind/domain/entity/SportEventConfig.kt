/*
 * EventConfig subtype where only eventId is required; the team, game and competition ids default
 * to null.
 */
package com.galvimex.onrewind.domain.entity

class SportEventConfig(
    val homeTeamId: String? = null,
    val awayTeamId: String? = null,
    val gameId: String? = null,
    val competitionId: String? = null,
    val eventId: String
) : EventConfig()
