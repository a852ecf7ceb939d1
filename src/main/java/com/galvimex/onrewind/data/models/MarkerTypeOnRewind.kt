/*
 * Describes a marker type with light and dark icons, a sport id, a main flag and an optional
 * game-minute range.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

/**
 * startGameMinute and endGameMinute fill startMinute and endMinute. A missing isMain reads as
 * false.
 */
class MarkerTypeOnRewind(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("ico") val ico: String?,
    @SerializedName("icoDark") val icoDark: String?,
    @SerializedName("SportId") val sportId: String?,
    @SerializedName("isMain") val isMain: Boolean,
    @SerializedName("startGameMinute") val startMinute: Int?,
    @SerializedName("endGameMinute") val endMinute: Int?
)
