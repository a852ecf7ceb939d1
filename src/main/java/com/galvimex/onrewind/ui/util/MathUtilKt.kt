package com.galvimex.onrewind.ui.util

/**
 * Converts degrees to radians in float precision, e.g. 180f gives about 3.1416.
 */
fun Float.toRad() = (Math.PI.toFloat() * this / 180)
