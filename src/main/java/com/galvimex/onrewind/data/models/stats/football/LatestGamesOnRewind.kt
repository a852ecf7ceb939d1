/*
 * Gson model pairing a name, a short name and a picture URL with a list of LatestGameOnRewind
 * results, read from the JSON key scores.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

class LatestGamesOnRewind(
    @SerializedName("name") val name: String?,
    @SerializedName("shortName") val shortName: String?,
    @SerializedName("pictureUrl") val pictureUrl: String?,
    @SerializedName("scores") val scores: List<LatestGameOnRewind>?
)
