/*
 * Holds each side's possession value as a preformatted string for display.
 */
package com.galvimex.onrewind.ui.stats.football.gamestats.entities

data class StatsPossessionUI(
    val home: String,
    val away: String
)
