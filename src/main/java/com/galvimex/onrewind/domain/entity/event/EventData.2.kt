package com.galvimex.onrewind.domain.entity.event

/**
 * Both LIVE_DM and LIVE_ON count as live; every other event type does not.
 */
fun EventData.hasChat() = OnRewindModule.CHAT in modules

fun EventData.hasMulticam() = OnRewindModule.MULTICAM in modules

fun EventData.hasTutorial() = OnRewindModule.TUTORIAL in modules

fun EventData.hasStats() = OnRewindModule.STATS in modules

fun EventData.hasMarkers() = OnRewindModule.MARKERS in modules

fun EventData.hasSettings() = OnRewindModule.SETTINGS in modules

fun EventData.isLive() = eventType == EventType.LIVE_DM || eventType == EventType.LIVE_ON
