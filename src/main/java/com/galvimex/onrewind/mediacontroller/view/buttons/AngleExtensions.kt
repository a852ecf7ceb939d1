package com.galvimex.onrewind.mediacontroller.view.buttons

/**
 * Radians to degrees, e.g. asin(1.0) gives 90.0.
 */
internal fun Double.toDegrees(): Double = Math.toDegrees(this)
