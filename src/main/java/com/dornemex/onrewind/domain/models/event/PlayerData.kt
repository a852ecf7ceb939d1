/*
 * Represents the outcome of loading player data as either an error, with an optional message and
 * code, or a full event, and adds a check for live event types.
 */
package com.dornemex.onrewind.domain.models.event

/**
Base class representing all the possible outcomes of the player data updated
 */
sealed class PlayerData {
    data class Error(
        val message: String?,
        val errorCode: Int?
    ) : PlayerData()

    data class Event(
        val id: String,
        val name: String?,
        val type: String?,
        val video: Video?,
        val challengers: List<Challenger>,
        val markers: List<Marker>,
        val streams: List<Stream>,
        val markerTypes: List<MarkerType>,
        val dailymotionLiveId: String?,
        val modules: Set<OnRewindModule>,
        val placeholder: EventPlaceholder?,
        val statsUrl: String?,
        val sport: Sport?
    ) : PlayerData()
}

/**
 * True only for LIVE_DM and LIVE_ON, and false for any other EventType.
 */
fun EventType.isLive(): Boolean {
    return this == EventType.LIVE_DM || this == EventType.LIVE_ON
}
