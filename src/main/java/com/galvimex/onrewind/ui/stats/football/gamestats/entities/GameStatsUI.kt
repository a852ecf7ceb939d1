/*
 * Bundles one match's score, possession, shots, cards and four same-shaped stat rows into a single
 * display model.
 */
package com.galvimex.onrewind.ui.stats.football.gamestats.entities

class GameStatsUI(
    val scoreUI: StatsTeamScoreUI,
    val possessionUI: StatsPossessionUI,
    val shotsUI: StatsShotsUI,
    val cornersUI: StatsGeneraUI,
    val freeKicksUI: StatsGeneraUI,
    val offsidesUI: StatsGeneraUI,
    val foulsUI: StatsGeneraUI,
    val cardsUI: StatsCardsUI
)
