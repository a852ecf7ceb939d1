/*
 * Holds the labels for one stat row keyed by id: two values for each team, two titles, and
 * separators for the values and the titles.
 */
package com.dornemex.onrewind.feature.stats.football.game

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.Label

@Swift
class DoubleValueStatUi(
    val id: String,
    val home1: Label,
    val home2: Label,
    val away1: Label,
    val away2: Label,
    val title1: Label,
    val title2: Label,
    val valueSeparator: Label,
    val titleSeparator: Label
)
