/*
 * One player's entry: identity, shirt number, float x and y position, goal counts, a yellow-card
 * count, a red-card flag, captaincy and substitution flags.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class PlayerInfo(
    val id: String,
    val name: String,
    val firstName: String,
    val nickName: String,
    val numShirt: Int,
    val xPos: Float,
    val yPos: Float,
    val goals: Int,
    val ownGoals: Int,
    val isCaptain: Boolean,
    val yellowCards: Int,
    val redCards: Boolean,
    val substitutedIn: Boolean,
    val substitutedOut: Boolean,
)
