/*
 * Holds red and yellow card counts for each side as display-ready strings.
 */
package com.galvimex.onrewind.ui.stats.football.gamestats.entities

data class StatsCardsUI(
    val homeRed: String,
    val homeYellow: String,
    val awayRed: String,
    val awayYellow: String
)
