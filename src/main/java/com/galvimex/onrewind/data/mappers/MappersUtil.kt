/*
 * Turns seconds held as a Double into whole milliseconds, rounding to nearest: 12.3456 gives
 * 12346.
 */
package com.galvimex.onrewind.data.mappers

import kotlin.math.roundToLong

object MappersUtil {

    fun convertToMilliseconds(double: Double): Long {
        return (double * 1000).roundToLong()
    }
}
