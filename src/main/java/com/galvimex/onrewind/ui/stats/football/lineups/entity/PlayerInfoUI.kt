/*
 * Describes one player for lineup display: shirt number, name, position coordinates, captaincy,
 * substitution flags, cards and goal count.
 */
package com.galvimex.onrewind.ui.stats.football.lineups.entity

import android.text.SpannableStringBuilder

/**
 * spannable is the only var and defaults to null, so it can be set after construction; as a
 * constructor property it also counts in equals and hashCode.
 */
data class PlayerInfoUI(
        val shirtNumber: String,
        val name: String,
        val positionX: Float,
        val positionY: Float,
        val isCaptain: Boolean,
        val isSubstitutedOut: Boolean,
        val isSubstitutedIn: Boolean,
        val hasYellowCard: Boolean,
        val hasRedCard: Boolean,
        val goals: Int,
        var spannable: SpannableStringBuilder? = null)
