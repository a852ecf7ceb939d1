/*
 * Describes one player marker on the lineup field: its position, shirt number, captain and
 * substitution flags, and card, goal and own-goal badges.
 */
package com.dornemex.onrewind.feature.stats.football.lineup

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class FootballFieldPlayerUi(
    val background: BackgroundKMM,
    val shirtNumber: Label,
    val positionX: Float,
    val positionY: Float,
    val isCaptain: Boolean,
    val isSubstitutedOut: Boolean,
    val cardIcon: ImageKMM?,
    val cardsLabel: Label,
    val hasGoals: Boolean,
    val goalsLabel: Label,
    val hasOwnGoals: Boolean,
    val ownGoalsLabel: Label,
) {
    /**
     * Computed from cardIcon when the object is built, so it is left out of the data class's
     * equals, hashCode and toString, and copy recomputes it.
     */
    val hasCard = cardIcon != null
}
