/*
 * Holds total and on-target shot counts for both sides as strings.
 */
package com.galvimex.onrewind.ui.stats.football.gamestats.entities

data class StatsShotsUI(
    val homeTotal: String,
    val homeOnTarget: String,
    val awayTotal: String,
    val awayOnTarget: String
)
