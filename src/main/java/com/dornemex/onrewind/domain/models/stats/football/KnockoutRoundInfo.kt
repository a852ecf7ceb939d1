/*
 * A knockout round with an id, a name, a single-leg flag and standings held as pairs of
 * TeamStanding.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class KnockoutRoundInfo(
    override val id: String,
    override val name: String,
    val isSingleLeg: Boolean,
    val standings: List<Pair<TeamStanding, TeamStanding>>,
) : RoundInfo() {
    /**
     * Fixed for every instance and declared outside the constructor, so copy() cannot change it
     * and equals() ignores it.
     */
    override val stageType: StageType = StageType.KNOCKOUT
}
