package com.dornemex.onrewind.feature.matchcast

import com.dornemex.onrewind.domain.models.event.Stream

/**
 * The event's main stream, its other cameras, and the one being watched (the main stream until
 * another is chosen).
 */
data class MatchcastState(
    val mainStream: Stream? = null,
    val additionalStreams: List<Stream> = emptyList(),
    val selectedStreamId: String? = null,
)
