/*
 * A RoundInfo variant that overrides id, name and stageType and adds a standings list.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class GroupRoundInfo(
    override val id: String,
    override val name: String,
    override val stageType: StageType,
    val standings: List<GroupStanding>,
) : RoundInfo()
