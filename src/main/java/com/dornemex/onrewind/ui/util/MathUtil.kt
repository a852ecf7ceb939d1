/*
 * Rotates a point about a center and converts degrees to radians for 2D float coordinates.
 */
package com.dornemex.onrewind.ui.util

import android.graphics.PointF
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

internal fun rotatePoint(
    point: PointF,
    dest: PointF,
    centerX: Float,
    centerY: Float,
    rotationRad: Float
) {
    // Rotating (2,1) about (1,1) by PI/2 gives (1,2); dest may be the same object as point because
    // x and y are read first.
    val cos = cos(rotationRad)
    val sin = sin(rotationRad)
    val x = point.x - centerX
    val y = point.y - centerY
    dest.x = (centerX + x * cos - y * sin)
    dest.y = (centerY + x * sin + y * cos)
}

internal fun toRad(rotationDegree: Float): Float = PI.toFloat() * rotationDegree / 180
