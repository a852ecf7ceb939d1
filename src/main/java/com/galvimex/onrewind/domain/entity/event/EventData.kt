package com.galvimex.onrewind.domain.entity.event

/**
 * As a data class, equality, hashCode and copy cover every field; lists and sets compare by
 * content.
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
