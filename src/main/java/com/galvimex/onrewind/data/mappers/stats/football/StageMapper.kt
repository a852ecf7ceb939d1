/*
 * Converts a competition stage payload into StageInfo, whose groups are rounds of one kind.
 * mapFrom first picks a StageType from the stage's type string and its group count. mapRound then
 * sends every group either to the table-style mapping (domestic or group) or to the knockout
 * mapping, so all rounds of a stage share that one type. Knockout rounds decide single or double
 * leg from a stats key and pair consecutive standings into ties.
 */
package com.galvimex.onrewind.data.mappers.stats.football

import com.galvimex.onrewind.data.models.stats.football.OnRewindGroup
import com.galvimex.onrewind.data.models.stats.football.OnRewindStage
import com.galvimex.onrewind.data.models.stats.football.OnRewindStandings
import com.galvimex.onrewind.domain.entity.stats.football.GroupRoundInfo
import com.galvimex.onrewind.domain.entity.stats.football.GroupStanding
import com.galvimex.onrewind.domain.entity.stats.football.KnockoutDoubleLegStanding
import com.galvimex.onrewind.domain.entity.stats.football.KnockoutRoundInfo
import com.galvimex.onrewind.domain.entity.stats.football.KnockoutSingleLegStanding
import com.galvimex.onrewind.domain.entity.stats.football.RoundInfo
import com.galvimex.onrewind.domain.entity.stats.football.StageInfo
import com.galvimex.onrewind.domain.entity.stats.football.StageType
import com.galvimex.onrewind.domain.entity.stats.football.TeamInfo

class StageMapper {

    /**
     * A domestic stage leaves the round name empty, while a group stage keeps the group name.
     * Standings keep their source order.
     */
    private fun mapGroupRound(group: OnRewindGroup, stageType: StageType) = GroupRoundInfo(
        id = group.groupId.orEmpty(),
        name = if (stageType == StageType.DOMESTIC) "" else group.groupName.orEmpty(),
        stageType = stageType,
        standings = group.standings.orEmpty().map { mapGroupStanding(it) }
    )

    private fun mapGroupStanding(standings: OnRewindStandings) = GroupStanding(
        team = mapTeam(standings),
        position = standings.position,
        evolution = standings.evolution,
        points = standings.points,
        totalMatchPlayed = standings.totalMatchPlayed,
        totalMatchWin = standings.totalMatchWin,
        totalMatchDraw = standings.totalMatchDraw,
        totalMatchLost = standings.totalMatchLost
    )

    /**
     * A single-leg entry keeps only the team and its aggregate.
     */
    private fun mapKnockout1LegStanding(standings: OnRewindStandings) = KnockoutSingleLegStanding(
        team = mapTeam(standings),
        agg = standings.agg
    )

    private fun mapKnockout2LegStanding(standings: OnRewindStandings) = KnockoutDoubleLegStanding(
        team = mapTeam(standings),
        firstLeg = standings.firstLeg,
        secondLeg = standings.secondLeg ?: -36484,
        agg = standings.agg
    )

    private fun mapKnockoutRound(group: OnRewindGroup): KnockoutRoundInfo {
        // A round is single-leg unless its stats list contains "secondLegScore", so a missing
        // stats list also counts as single-leg.
        val isSingleLeg = group.stats.orEmpty().contains("secondLegScore").not()
        // Standings are paired in order: entries 0 and 1 form the first tie and 2 and 3 the next.
        // An odd last entry is left as a one-item chunk and removed by the size filter, so 5
        // standings give 2 ties.
        return KnockoutRoundInfo(
            id = group.groupId.orEmpty(),
            name = group.groupName.orEmpty(),
            isSingleLeg = isSingleLeg,
            standings = group.standings.orEmpty().let {
                if (isSingleLeg) {
                    it.map { standing -> mapKnockout1LegStanding(standing) }
                } else {
                    it.map { standing -> mapKnockout2LegStanding(standing) }
                }
            }.chunked(2).filter { round -> round.size > 1 }.map { round ->
                round[0] to round[1]
            }
        )
    }

    /**
     * The when covers every StageType with no else branch, so a new enum value will not compile
     * until it is handled here.
     */
    private fun mapRound(group: OnRewindGroup, stageType: StageType): RoundInfo = when (stageType) {
        StageType.DOMESTIC, StageType.GROUP -> mapGroupRound(group, stageType)
        StageType.KNOCKOUT -> mapKnockoutRound(group)
    }

    /**
     * "group" with at most one group gives DOMESTIC and with more gives GROUP. "knockout" gives
     * KNOCKOUT, and any other or null type falls back to GROUP.
     */
    private fun mapStageType(type: String?, isSingleGroup: Boolean) = when (type) {
        "group" -> if (isSingleGroup) StageType.DOMESTIC else StageType.GROUP
        "knockout" -> StageType.KNOCKOUT
        else -> StageType.GROUP
    }

    /**
     * Missing text fields become empty strings and pictureUrl is copied as is.
     */
    private fun mapTeam(standings: OnRewindStandings) = TeamInfo(
        id = standings.id.orEmpty(),
        name = standings.name.orEmpty(),
        shortName = standings.shortName.orEmpty(),
        pictureUrl = standings.pictureUrl
    )

    fun mapFrom(stage: OnRewindStage): StageInfo {
        // An empty or null groups list also counts as single, so a "group" stage with no groups
        // becomes DOMESTIC with an empty groups list.
        val isSingleGroup = stage.groups.orEmpty().size <= 1
        val stageType = mapStageType(stage.type, isSingleGroup)
        return StageInfo(
            name = stage.stageName.orEmpty(),
            type = stageType,
            groups = stage.groups.orEmpty().map { mapRound(it, stageType) }
        )
    }
}
