/*
 * Gson model of one lineup: identity fields, a tactic string, a CoachOnRewind read from the JSON
 * key coach, and two PlayerOnRewind lists for the starters and the substitutes.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

/**
 * Unlike the score classes, value here is a nullable String rather than an Int.
 */
class LineupsOnRewind(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("shortName") val shortName: String?,
    @SerializedName("pictureUrl") val pictureUrl: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("tactic") val tactic: String?,
    @SerializedName("coach") val coachOnRewind: CoachOnRewind?,
    @SerializedName("startup") val startup: List<PlayerOnRewind>?,
    @SerializedName("substitutes") val substitutes: List<PlayerOnRewind>?
)
