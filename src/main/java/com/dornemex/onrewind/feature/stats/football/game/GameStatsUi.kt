package com.dornemex.onrewind.feature.stats.football.game

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM

/**
 * The rows of the football game stats screen, top to bottom.
 */
@Swift
class GameStatsUi(
    val scoreUI: TeamScoreUi,
    val scoreSeparator: ColorKMM,
    val possessionUI: LargePercentValueStatUi,
    val shotsUI: DoubleValueStatUi,
    val cornersUI: SingleValueStatUi,
    val freeKicksUI: SingleValueStatUi,
    val offsidesUI: SingleValueStatUi,
    val foulsUI: SingleValueStatUi,
    val cardsUI: DoubleValueStatUi,
)
