/*
 * Immutable record pairing a wheel arc in degrees with a minute span, keyed by id.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift

@Swift
data class TimeWheelPeriod(
    val id: String,
    val startAngleDegrees: Float,
    val endAngleDegrees: Float,
    val startMinute: Int,
    val endMinute: Int
)
