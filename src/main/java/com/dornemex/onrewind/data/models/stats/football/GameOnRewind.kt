/*
 * Holds one game's decoded football statistics, each wrapped in OnRewindGameStats: Float for
 * possession, OnRewindScoreStat for score, and Int for counted events.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null; the serialized
 * key "stats" fills the private statTypes.
 */
@Serializable
class GameOnRewind(
    @SerialName("stats") private val statTypes: List<String>? = null,
    val score: OnRewindGameStats<OnRewindScoreStat>? = null,
    val possession: OnRewindGameStats<Float>? = null,
    val shots: OnRewindGameStats<Int>? = null,
    val shotsOnTarget: OnRewindGameStats<Int>? = null,
    val corners: OnRewindGameStats<Int>? = null,
    val freekicks: OnRewindGameStats<Int>? = null,
    val offsides: OnRewindGameStats<Int>? = null,
    val fouls: OnRewindGameStats<Int>? = null,
    val redCards: OnRewindGameStats<Int>? = null,
    val yellowCards: OnRewindGameStats<Int>? = null,
    val penalties: OnRewindGameStats<Int>? = null
)
