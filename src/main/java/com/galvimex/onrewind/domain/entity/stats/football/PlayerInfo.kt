/*
 * Player entry for lineup with shirt number, x/y position and goals; cards and substitutions are
 * flags, not counts.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class PlayerInfo(
    val id: String,
    val name: String,
    val firstName: String,
    val nickName: String,
    val numShirt: Int,
    val xPos: Float,
    val yPos: Float,
    val goals: Int,
    val isCaptain: Boolean,
    val yellowCards: Boolean,
    val redCards: Boolean,
    val substitutedIn: Boolean,
    val substitutedOut: Boolean
)
