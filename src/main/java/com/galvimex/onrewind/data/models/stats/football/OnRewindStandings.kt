/*
 * Gson model of one standings row: identity fields, Int counters for position, evolution, points
 * and matches played, won, drawn and lost, and scores for the legs, the aggregate and penalties.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

/**
 * firstLegScore and aggScore are primitive Int and read 0 when absent. secondLegScore and
 * penaltiesScore are nullable, so null there tells a missing value apart from a score of 0.
 */
class OnRewindStandings(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("shortName") val shortName: String?,
    @SerializedName("pictureUrl") val pictureUrl: String?,
    @SerializedName("position") val position: Int,
    @SerializedName("evolution") val evolution: Int,
    @SerializedName("points") val points: Int,
    @SerializedName("totalMatchPlayed") val totalMatchPlayed: Int,
    @SerializedName("totalMatchWin") val totalMatchWin: Int,
    @SerializedName("totalMatchDraw") val totalMatchDraw: Int,
    @SerializedName("totalMatchLost") val totalMatchLost: Int,
    @SerializedName("firstLegScore") val firstLeg: Int,
    @SerializedName("secondLegScore") val secondLeg: Int?,
    @SerializedName("aggScore") val agg: Int,
    @SerializedName("penaltiesScore") val penaltyScore: Int?
)
