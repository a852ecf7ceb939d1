/*
 * Gson model of one player in a lineup, with name fields, a shirt number, float xPos and yPos
 * coordinates, a goal count and Boolean flags for captaincy, cards and substitution.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

/**
 * yellowCards and redCards are Booleans here, not counts as in GameOnRewind. Under Gson's
 * reflective parsing, a missing key leaves these primitive fields at 0, 0.0 or false.
 */
class PlayerOnRewind(
    @SerializedName("positionId") val positionId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("nickName") val nickName: String?,
    @SerializedName("numShirt") val numShirt: Int,
    @SerializedName("xPos") val xPos: Float,
    @SerializedName("yPos") val yPos: Float,
    @SerializedName("goals") val goals: Int,
    @SerializedName("isCaptain") val isCaptain: Boolean,
    @SerializedName("yellowCards") val yellowCards: Boolean,
    @SerializedName("redCards") val redCards: Boolean,
    @SerializedName("substitutedIn") val substitutedIn: Boolean,
    @SerializedName("substitutedOut") val substitutedOut: Boolean
)
