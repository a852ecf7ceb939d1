/*
 * Describes a loaded event, with its markers, streams, video and enabled modules; the extension
 * functions below derive flags from it.
 */
package com.dornemex.onrewind.domain.models.event

data class EventInfo(
    val id: String,
    val externalId: String?,
    val eventType: EventType,
    val eventName: String,
    val markers: List<Marker>,
    val parentMarkers: List<Marker>,
    val markerTypes: List<MarkerType>,
    val mainStream: Stream?,
    val additionalStreams: List<Stream>,
    val video: Video?,
    val modules: Set<OnRewindModule>,
    val timelineInfo: TimelineInfo,
    val sportType: SportType,
    val statsUrl: String?
)

/**
 * LIVE_DM and LIVE_ON count as live; REPLAY, LIVE_OFF and UNKNOWN do not.
 */
fun EventInfo.isLive() = eventType == EventType.LIVE_DM || eventType == EventType.LIVE_ON

/**
 * Each has check below is true only when modules includes that module.
 */
fun EventInfo.hasMarkers() = modules.contains(OnRewindModule.MARKERS)

fun EventInfo.hasTutorial() = modules.contains(OnRewindModule.TUTORIAL)

fun EventInfo.hasSettings() = modules.contains(OnRewindModule.SETTINGS)

fun EventInfo.hasStats() = modules.contains(OnRewindModule.STATS)

fun EventInfo.hasMatchcast() = modules.contains(OnRewindModule.MATCHCAST)

/**
 * Live events need a mainStream and replays need a video; LIVE_OFF and UNKNOWN always give false.
 */
fun EventInfo.hasVideo() = when (eventType) {
    EventType.LIVE_DM, EventType.LIVE_ON -> mainStream != null
    EventType.REPLAY -> video != null
    else -> false
}
