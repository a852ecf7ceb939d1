/*
 * Holds one statistic's title plus its home and away values as labels, keyed by id.
 */
package com.dornemex.onrewind.feature.stats.football.game

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.Label

@Swift
class SingleValueStatUi(
    val id: String,
    val home: Label,
    val away: Label,
    val title: Label
)
