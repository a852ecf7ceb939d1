/*
 * One row of a group standings table. teamId stays a raw String while the other fields arrive
 * ready for display. teamLogo is nullable, and teamPlaceholder is always set.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

@Swift
public data class FootballStandingsGroupItemUi(
    val teamId: String,
    val rank: Label,
    val evolutionIcon: ImageKMM,
    val teamPlaceholder: ImageKMM,
    val teamLogo: String?,
    val teamName: Label,
    val gamesPlayed: Label,
    val wins: Label,
    val draws: Label,
    val loses: Label,
    val points: Label
)
