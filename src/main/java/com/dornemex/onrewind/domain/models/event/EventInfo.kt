package com.dornemex.onrewind.domain.models.event

/**
 * Streams and video are nullable; hasVideo picks which one counts for each event type.
 */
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
