/*
 * Display-ready group table row, with figures as preformatted strings plus an icon resource id and
 * a selection flag.
 */
package com.galvimex.onrewind.ui.stats.football.standings.entity

data class GroupStandingUI(
    val teamId: String,
    val rank: String,
    val evolutionIconResId: Int,
    val teamLogo: String?,
    val teamName: String,
    val gamesPlayed: String,
    val wins: String,
    val draws: String,
    val loses: String,
    val points: String,
    val isSelected: Boolean
)
