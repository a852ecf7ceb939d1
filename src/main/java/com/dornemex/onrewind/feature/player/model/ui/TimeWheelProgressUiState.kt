/*
 * Immutable pair of wheel angles: one for progress and one for duration.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift

@Swift
data class TimeWheelProgressUiState(
    val progressAngle: Float,
    val durationAngle: Float
)
