/*
 * A RoundInfo that adds the list of GroupStanding rows for the round.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class GroupRoundInfo(id: String, name: String, stageType: StageType, val standings: List<GroupStanding>) :
    RoundInfo(id, name, stageType)
