/*
 * The pages of the football stats view, one constant per page.
 */
package com.galvimex.onrewind.ui.stats.football.adapter

enum class FootballStatsPageType { GAME_INFO, LINEUPS, LINEUPS_MAP, STANDINGS, LATEST_RESULT }
