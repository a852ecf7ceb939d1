/*
 * Aggregates what is loaded for an event (markers, streams, video, enabled modules, timeline and
 * sport type), plus extension checks derived from it. Each has* helper tests membership in the
 * modules set, and isLive treats exactly two event types as live.
 */
package com.galvimex.onrewind.domain.entity.event

/**
 * As a data class, its equals, hashCode and copy cover all fourteen properties, with lists
 * compared element by element.
 */
data class EventData(
    val eventType: EventType,
    val eventName: String,
    val markers: List<Marker>,
    val parentMarkers: List<Marker>,
    val markerTypes: List<MarkerType>,
    val filterableTypes: List<MarkerType>,
    val mainStream: Stream?,
    val additionalStreams: List<Stream>,
    val video: Video?,
    val modules: Set<OnRewindModule>,
    val placeholder: PlayerPlaceholder?,
    val externalEventId: String?,
    val timelineInfo: TimelineInfo,
    val sportType: SportType
)

fun EventData.hasChat() = OnRewindModule.CHAT in modules

fun EventData.hasMulticam() = OnRewindModule.MULTICAM in modules

fun EventData.hasTutorial() = OnRewindModule.TUTORIAL in modules

fun EventData.hasStats() = OnRewindModule.STATS in modules

fun EventData.hasMarkers() = OnRewindModule.MARKERS in modules

fun EventData.hasSettings() = OnRewindModule.SETTINGS in modules

fun EventData.isLive() = eventType == EventType.LIVE_DM || eventType == EventType.LIVE_ON
