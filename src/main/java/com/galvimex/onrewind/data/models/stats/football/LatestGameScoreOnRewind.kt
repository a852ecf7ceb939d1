/*
 * One side's entry in a past game's score; value is a primitive Int, so a missing key reads as 0.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

class LatestGameScoreOnRewind(
    @SerializedName("name") val name: String?,
    @SerializedName("shortName") val shortName: String?,
    @SerializedName("pictureUrl") val pictureUrl: String?,
    @SerializedName("value") val value: Int
)
