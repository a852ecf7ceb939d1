package com.dornemex.onrewind.domain.models.event

/**
 * A camera's place on the field map: its centre and radius.
 */
data class Coordinates(
    val x: Float,
    val y: Float,
    val r: Float,
)
