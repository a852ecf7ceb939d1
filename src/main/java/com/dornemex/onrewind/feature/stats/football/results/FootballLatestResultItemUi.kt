package com.dornemex.onrewind.feature.stats.football.results

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

/**
 * One past game of the selected team: its date and both sides' names, logos and scores.
 */
@Swift
data class FootballLatestResultItemUi(
    val id: String,
    val date: Label,
    val homeTeamName: Label,
    val homeTeamLogo: String?,
    val homeScore: Label,
    val scoreDash: Label,
    val awayTeamName: Label,
    val awayTeamLogo: String?,
    val awayScore: Label,
    val teamPlaceholder: ImageKMM,
    val divider: ColorKMM,
)
