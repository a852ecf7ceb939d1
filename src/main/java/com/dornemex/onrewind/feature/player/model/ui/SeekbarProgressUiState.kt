/*
 * Pairs the progress and buffered amounts of a seekbar as two doubles.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift

@Swift
data class SeekbarProgressUiState(
    val progress: Double,
    val buffered: Double
)
