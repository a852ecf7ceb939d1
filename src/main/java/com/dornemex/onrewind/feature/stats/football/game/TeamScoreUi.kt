/*
 * Carries one game's score header: each side's name, optional logo string and score labels, a dash
 * label between the scores, and one placeholder image.
 */
package com.dornemex.onrewind.feature.stats.football.game

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class TeamScoreUi(
    val id: String,
    val homeTeamName: Label,
    val homeTeamLogo: String?,
    val homeTeamScore: Label,
    val scoreDash: Label,
    val awayTeamName: Label,
    val awayTeamLogo: String?,
    val awayTeamScore: Label,
    val teamPlaceholder: ImageKMM,
)
