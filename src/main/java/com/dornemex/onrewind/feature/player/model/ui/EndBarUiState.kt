/*
 * Plain value holding the end bar's colour, text label and whether a live badge shows.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class EndBarUiState(
    val hasLiveBadge: Boolean,
    val color: ColorKMM,
    val text: Label,
)
