@file:JvmName("MarkerKt")

package com.dornemex.onrewind.domain.models.event

fun buildLinearMarkerTime(
    normalStartTime: Long,
    linearStartTime: Long,
    linearMarkerStartTime: Long
): Long {
    // Shifts a linear-timeline time by the gap between the two start times, e.g. 1800 - (1500 -
    // 1000) = 1300.
    return linearMarkerStartTime - (linearStartTime - normalStartTime)
}
