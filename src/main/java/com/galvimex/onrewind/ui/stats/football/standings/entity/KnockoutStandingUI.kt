/*
 * Display-ready knockout tie row, with leg and aggregate scores as preformatted strings and winner
 * flags for each leg and overall.
 */
package com.galvimex.onrewind.ui.stats.football.standings.entity

data class KnockoutStandingUI(
    val teamId: String,
    val teamLogo: String?,
    val teamName: String,
    val firstLeg: String,
    val secondLeg: String,
    val aggregate: String,
    val isFirstLegWinner: Boolean,
    val isSecondLegWinner: Boolean,
    val isWinner: Boolean,
    val isSelected: Boolean
)
