@file:JvmName("EventInfoKt")

package com.dornemex.onrewind.domain.models.event

fun EventInfo.isLive() = eventType == EventType.LIVE_DM || eventType == EventType.LIVE_ON

fun EventInfo.hasMarkers() = modules.contains(OnRewindModule.MARKERS)

fun EventInfo.hasTutorial() = modules.contains(OnRewindModule.TUTORIAL)

fun EventInfo.hasSettings() = modules.contains(OnRewindModule.SETTINGS)

fun EventInfo.hasStats() = modules.contains(OnRewindModule.STATS)

fun EventInfo.hasMatchcast() = modules.contains(OnRewindModule.MATCHCAST)

/**
 * Live types need mainStream and REPLAY needs video; UNKNOWN and LIVE_OFF always return false,
 * even with a stream.
 */
fun EventInfo.hasVideo() = when (eventType) {
    EventType.LIVE_DM, EventType.LIVE_ON -> mainStream != null
    EventType.REPLAY -> video != null
    else -> false
}
