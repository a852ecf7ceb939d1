/*
 * Holds one football player's match entry (identity, shirt number, pitch position, goals, cards,
 * substitutions) as a kotlinx.serialization class.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.Serializable

/**
 * yellowCards alone lacks a default, so decoding requires it (null allowed); other missing fields
 * become null, zero or false.
 */
@Serializable
class PlayerOnRewind(
    val positionId: String? = null,
    val name: String? = null,
    val firstName: String? = null,
    val nickName: String? = null,
    val numShirt: Int = 0,
    val xPos: Float = 0F,
    val yPos: Float = 0F,

    val goals: Int = 0,
    val ownGoals: Int = 0,
    val isCaptain: Boolean = false,
    val yellowCards: String?,
    val redCards: Boolean = false,
    val substitutedIn: Boolean = false,
    val substitutedOut: Boolean = false,

    )
