/*
 * Holds one team's row in a football standings table, plus scores for a two-legged tie, decoded by
 * kotlinx.serialization. Every property except secondLeg and penaltyScore has a default, so absent
 * keys fall back to null or zero.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default decoder settings, secondLeg and penaltyScore must have keys present, though null
 * values are accepted. SerialName maps the longer JSON keys, such as firstLegScore, onto shorter
 * property names.
 */
@Serializable
class OnRewindStandings(
    val id : String? = null,
    val name : String? = null,
    val shortName : String? = null,
    val pictureUrl : String? = null,
    val position : Int = 0,
    val evolution : Int = 0,
    val points : Int = 0,
    val totalMatchPlayed : Int = 0,
    val totalMatchWin : Int = 0,
    val totalMatchDraw : Int = 0,
    val totalMatchLost : Int = 0,

    @SerialName("firstLegScore")
    val firstLeg : Int = 0,

    @SerialName("secondLegScore")
    val secondLeg : Int?,

    @SerialName("aggScore")
    val agg: Int = 0,

    @SerialName("penaltiesScore")
    val penaltyScore: Int?
)
