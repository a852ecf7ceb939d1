/*
 * Holds one game's statistics, as Gson reads them from JSON. Each metric key maps to an
 * OnRewindGameStats series whose element type differs by metric: score entries are
 * OnRewindScoreStat, possession is Float and the count metrics are Int. The JSON key stats is read
 * into statTypes, a plain list of strings that sits alongside these series.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a metric missing from the JSON stays null rather than making
 * parsing fail.
 */
class GameOnRewind(
    @SerializedName("stats") val statTypes: List<String>?,
    @SerializedName("score") val score: OnRewindGameStats<OnRewindScoreStat>?,
    @SerializedName("possession") val possession: OnRewindGameStats<Float>?,
    @SerializedName("shots") val shots: OnRewindGameStats<Int>?,
    @SerializedName("shotsOnTarget") val shotsOnTarget: OnRewindGameStats<Int>?,
    @SerializedName("corners") val corners: OnRewindGameStats<Int>?,
    @SerializedName("freekicks") val freekicks: OnRewindGameStats<Int>?,
    @SerializedName("offsides") val offsides: OnRewindGameStats<Int>?,
    @SerializedName("fouls") val fouls: OnRewindGameStats<Int>?,
    @SerializedName("redCards") val redCards: OnRewindGameStats<Int>?,
    @SerializedName("yellowCards") val yellowCards: OnRewindGameStats<Int>?,
    @SerializedName("penalties") val penalties: OnRewindGameStats<Int>?
)
