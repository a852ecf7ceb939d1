/*
 * Converts seconds to milliseconds, rounded to the nearest whole value.
 */
package com.dornemex.onrewind.data.mapper

import kotlin.math.roundToLong

internal object MappersUtil {

    fun convertToMilliseconds(d: Double): Long {
        val seconds = d * 1000
        return seconds.roundToLong()
    }
}
