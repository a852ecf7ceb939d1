/*
 * Bundles the display-ready parts of a handball game's stats, built from the football stat UI
 * types, together with the color used for the separator between the two scores.
 */
package com.dornemex.onrewind.feature.stats.handball.game

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.feature.stats.football.game.DoubleValueStatUi
import com.dornemex.onrewind.feature.stats.football.game.LargePercentValueStatUi
import com.dornemex.onrewind.feature.stats.football.game.SingleValueStatUi
import com.dornemex.onrewind.feature.stats.football.game.TeamScoreUi
import com.dornemex.resources.entity.ColorKMM

@Swift
class HandballGameStatsUi(
    val scoreUI: TeamScoreUi,
    val scoreSeparator: ColorKMM,
    val totalScoreSuccessUI: LargePercentValueStatUi,
    val shotsUI: DoubleValueStatUi,
    val offsidesUI: SingleValueStatUi,
    val foulsUI: SingleValueStatUi,
    val cardsUI: DoubleValueStatUi,
)
