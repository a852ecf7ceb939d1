/*
 * Groups one team's lineup: tactic, coach, optional logo, positioned field players and two pages.
 */
package com.galvimex.onrewind.ui.stats.football.lineups.entity

/**
 * startup and substitutes are both LineupPage values, so each carries its own cells, icon flag and
 * title resource.
 */
data class TeamLineupUI(val tactic: String,
                        val coachName: String,
                        val teamLogo: String?,
                        val fieldPlayers: List<PlayerInfoUI>,
                        val isHome: Boolean,
                        val startup: LineupPage,
                        val substitutes: LineupPage)
