/*
 * Links one event's identifiers to the vendor's competition, team, game and video identifiers,
 * plus a video URL.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

/**
 * Each property name equals its JSON key, and every field is nullable and left unchecked.
 */
class EventConfigurationOnRewind(
    @SerializedName("onrewindEventId") val onrewindEventId: String?,
    @SerializedName("vendorCompetitionId") val vendorCompetitionId: String?,
    @SerializedName("vendorHomeTeamId") val vendorHomeTeamId: String?,
    @SerializedName("vendorAwayTeamId") val vendorAwayTeamId: String?,
    @SerializedName("vendorGameId") val vendorGameId: String?,
    @SerializedName("onrewindVideoId") val onrewindVideoId: String?,
    @SerializedName("onrewindVideoUrl") val onrewindVideoUrl: String?,
    @SerializedName("vendorVideoId") val vendorVideoId: String?
)
