/*
 * Holds one handball game's statistics as decoded by kotlinx.serialization, each value wrapped in
 * the football package's OnRewindGameStats.
 */
package com.dornemex.onrewind.data.models.stats.handball

import com.dornemex.onrewind.data.models.stats.football.OnRewindGameStats
import com.dornemex.onrewind.data.models.stats.football.OnRewindScoreStat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts JSON that omits any key; the JSON key
 * "stats" fills the private statTypes, and the other keys match the property names as spelled,
 * such as "totalshots".
 */
@Serializable
class HandballGameOnRewind(
    @SerialName("stats") private val statTypes : List<String>? = null,
    val score: OnRewindGameStats<OnRewindScoreStat>? = null,
    val totalShotSuccess: OnRewindGameStats<Float>? = null,
    val totalshots: OnRewindGameStats<Int>? = null,
    val shotsOnTarget: OnRewindGameStats<Int>? = null,
    val offsides: OnRewindGameStats<Int>? = null,
    val fouls: OnRewindGameStats<Int>? = null,
    val redCards: OnRewindGameStats<Int>? = null,
    val yellowCards: OnRewindGameStats<Int>? = null
)
