/*
 * Describes one timed marker: start and end times as doubles, a description, a repost id, and
 * links by id to a challenger, an event and a marker type.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

/**
 * shouldDisplayChallengerProfile is a non-null Boolean, so under Gson a missing key reads as
 * false.
 */
class MarkerOnRewind(
    @SerializedName("id") val id: String?,
    @SerializedName("startTime") val startTime: Double?,
    @SerializedName("endTime") val endTime: Double?,
    @SerializedName("description") val description: String?,
    @SerializedName("dailymotionRepostId") val dailymotionRepostId: String?,
    @SerializedName("shouldDisplayChallengerProfile") val shouldDisplayChallengerProfile: Boolean,
    @SerializedName("ChallengerId") val challengerId: String?,
    @SerializedName("EventId") val eventId: String?,
    @SerializedName("MarkerTypeId") val markerTypeId: String?
)
