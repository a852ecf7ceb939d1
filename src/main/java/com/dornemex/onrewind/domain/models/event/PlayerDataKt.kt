@file:JvmName("PlayerDataKt")

package com.dornemex.onrewind.domain.models.event

fun EventType.isLive(): Boolean {
    // Only these two types count as live; every other EventType returns false.
    return this == EventType.LIVE_DM || this == EventType.LIVE_ON
}
