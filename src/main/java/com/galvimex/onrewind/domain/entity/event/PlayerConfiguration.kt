/*
 * PlayerConfiguration gathers everything a player needs for one event: video, streams, markers
 * with their types, challengers, modules, placeholder and sport.
 */
package com.galvimex.onrewind.domain.entity.event

class PlayerConfiguration(val id: String,
                          val name: String?,
                          val type: EventType,
                          val video: Video?,
                          val challengers: List<Challenger>,
                          val markers: List<Marker>,
                          val streams: List<Stream>,
                          val markerTypes: List<MarkerType>,
                          val dailymotionLiveId: String?,
                          val modules: Set<OnRewindModule>,
                          val placeholder: PlayerPlaceholder?,
                          val statsUrl: String?,
                          val sport: Sport?) {
}

/**
 * Only the LIVE_DM and LIVE_ON event types count as live, and every other EventType value returns
 * false.
 */
fun EventType.isLive() = this == EventType.LIVE_DM || this == EventType.LIVE_ON
