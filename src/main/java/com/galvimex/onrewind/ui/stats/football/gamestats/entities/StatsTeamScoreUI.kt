/*
 * Holds each team's name, score and logo; only the two logos are nullable.
 */
package com.galvimex.onrewind.ui.stats.football.gamestats.entities

data class StatsTeamScoreUI(
    val homeTeamName: String,
    val homeTeamLogo: String?,
    val homeTeamScore: String,
    val awayTeamName: String,
    val awayTeamLogo: String?,
    val awayTeamScore: String
)
