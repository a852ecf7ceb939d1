/*
 * One team's standing row, with id, rank, name and result as strings.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.entity

data class TeamStandingItemUI(
    val id: String,
    val rank: String,
    val name: String,
    val result: String
) : StandingsItemUI()
