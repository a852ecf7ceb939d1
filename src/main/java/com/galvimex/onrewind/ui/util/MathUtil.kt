/*
 * Rotates a 2D point around a pivot, and converts degrees to radians.
 */
package com.galvimex.onrewind.ui.util

import android.graphics.PointF

object MathUtil {

    /**
     * The angle is in radians. dest may be the same object as point, because dx and dy are
     * computed first.
     */
    fun rotatePoint(point: PointF, dest: PointF, pivotX: Float, pivotY: Float, angle: Float) {
        val cosA = Math.cos(angle.toDouble()).toFloat()
        val sinA = Math.sin(angle.toDouble()).toFloat()

        val dx = point.x - pivotX
        val dy = point.y - pivotY

        dest.x = pivotX + dx * cosA - dy * sinA
        dest.y = pivotY + dx * sinA + dy * cosA
    }
}

/**
 * For example, 90f.toRad() gives about 1.5708.
 */
fun Float.toRad() = (Math.PI.toFloat() * this / 180)
