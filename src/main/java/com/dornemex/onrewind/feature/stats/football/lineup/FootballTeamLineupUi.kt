/*
 * Holds one team's lineup display data: tactic and coach labels, an optional logo string with a
 * placeholder image, an optional field layout and the squad as pages.
 */
package com.dornemex.onrewind.feature.stats.football.lineup

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class FootballTeamLineupUi(
    val tacticLabel: Label,
    val tactic: Label,
    val coachLabel: Label,
    val coachName: Label,
    val teamLogo: String?,
    val teamPlaceholder: ImageKMM,
    val field: FootballFieldLineupUi?,
    val selectedTabUnderlineColor: ColorKMM,
    val squad: List<FootballLineupPageUi>
)
