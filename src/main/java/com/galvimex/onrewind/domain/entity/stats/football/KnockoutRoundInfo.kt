/*
 * Knockout round pairing team standings, always tagged with stage type KNOCKOUT.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class KnockoutRoundInfo(
    id: String,
    name: String,
    val isSingleLeg: Boolean,
    val standings: List<Pair<TeamStanding, TeamStanding>>
) : RoundInfo(id, name, StageType.KNOCKOUT)
