/*
 * Gson model of one past game: a date kept as a raw string, plus its score entries.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

class LatestGameOnRewind(
    @SerializedName("date") val date: String?,
    @SerializedName("score") val score: List<LatestGameScoreOnRewind>?
)
