package com.dornemex.onrewind.feature.stats.football.game

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.Label

/**
 * A stat shown large, with the percent sign beside both values (e.g. possession).
 */
@Swift
class LargePercentValueStatUi(
    val id: String,
    val home: Label,
    val away: Label,
    val title: Label,
    val percent: Label
)
