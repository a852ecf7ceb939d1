/*
 * Holds one labelled home-versus-away stat row; the label is kept as an Int, not text.
 */
package com.galvimex.onrewind.ui.stats.football.gamestats.entities

class StatsGeneraUI(
    val home: String,
    val away: String,
    val label: Int
)
