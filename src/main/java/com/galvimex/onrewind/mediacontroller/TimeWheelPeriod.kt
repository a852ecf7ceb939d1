/*
 * Immutable value holding an id with start and end angles and minutes; data-class equality
 * compares all five fields.
 */
package com.galvimex.onrewind.mediacontroller

data class TimeWheelPeriod(
    val id: String,
    val startAngle: Float,
    val endAngle: Float,
    val startMinute: Int,
    val endMinute: Int
)
