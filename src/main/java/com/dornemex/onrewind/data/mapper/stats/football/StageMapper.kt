/*
 * Converts a raw competition stage into StageInfo, first deciding one StageType for the whole
 * stage and then mapping every group with it. A "group" stage with at most one group becomes
 * DOMESTIC, a "knockout" stage becomes KNOCKOUT, and any other or missing type becomes GROUP.
 * Group and domestic rounds become lists of ranked standings. Knockout rounds pair consecutive
 * standings into matches, choosing single- or double-leg entries per round from that round's stats
 * list. Missing second-leg and penalty scores are filled with UNDEFINED_VALUE.
 */
package com.dornemex.onrewind.data.mapper.stats.football

import com.dornemex.onrewind.data.models.stats.football.OnRewindGroup
import com.dornemex.onrewind.data.models.stats.football.OnRewindStage
import com.dornemex.onrewind.data.models.stats.football.OnRewindStandings
import com.dornemex.onrewind.domain.models.stats.football.GroupRoundInfo
import com.dornemex.onrewind.domain.models.stats.football.GroupStanding
import com.dornemex.onrewind.domain.models.stats.football.KnockoutDoubleLegStanding
import com.dornemex.onrewind.domain.models.stats.football.KnockoutRoundInfo
import com.dornemex.onrewind.domain.models.stats.football.KnockoutSingleLegStanding
import com.dornemex.onrewind.domain.models.stats.football.RoundInfo
import com.dornemex.onrewind.domain.models.stats.football.StageInfo
import com.dornemex.onrewind.domain.models.stats.football.StageType
import com.dornemex.onrewind.domain.models.stats.football.TeamInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamStanding

internal class StageMapper {

    fun mapFrom(stage: OnRewindStage): StageInfo {
        // Zero or one group counts as a domestic league, so an empty group list also qualifies.
        val isDomesticLeague = stage.groups.orEmpty().size <= 1
        val stageType = mapStageType(stage.type, isDomesticLeague)

        // The id joins the stage name with the type name, so two stages with the same name but
        // different types get different ids.
        return StageInfo(
            id = stage.stageName + stageType.name,
            name = stage.stageName.orEmpty(),
            type = stageType,
            groups = stage.groups.orEmpty().map { roundRaw ->
                mapRound(roundRaw, stageType)
            }
        )
    }

    private fun mapRound(roundRaw: OnRewindGroup, stageType: StageType): RoundInfo {
        // DOMESTIC and GROUP share the group mapping, and the stageType passed along only changes
        // the round's name.
        return when (stageType) {
            StageType.DOMESTIC -> mapGroupRound(roundRaw, stageType)
            StageType.GROUP -> mapGroupRound(roundRaw, stageType)
            StageType.KNOCKOUT -> mapKnockoutRound(roundRaw)
        }
    }

    private fun mapStageType(raw: String?, isDomesticLeague: Boolean): StageType {
        // Matching is on the exact strings; any other value, including null, falls back to GROUP
        // even with a single group, so that stage keeps its group names.
        return when (raw) {
            "group" -> if (isDomesticLeague) StageType.DOMESTIC else StageType.GROUP
            "knockout" -> StageType.KNOCKOUT
            else -> StageType.GROUP
        }
    }

    private fun mapGroupRound(groupRaw: OnRewindGroup, stageType: StageType): GroupRoundInfo {
        return GroupRoundInfo(
            id = groupRaw.groupId.orEmpty(),
            name = if (stageType == StageType.DOMESTIC) "" else groupRaw.groupName.orEmpty(),
            stageType = stageType,
            standings = groupRaw.standings.orEmpty().map {
                mapGroupStanding(it)
            }
        )
    }

    private fun mapKnockoutRound(groupRaw: OnRewindGroup): KnockoutRoundInfo {
        // A round is double-leg only when its stats list contains "secondLegScore"; without that
        // entry, including when the list is missing, every standing is mapped as single-leg.
        val is1LegGame = !groupRaw.stats.orEmpty().contains("secondLegScore")
        val standings = mutableListOf<TeamStanding>()

        if (is1LegGame) {
            groupRaw.standings.orEmpty().map {
                standings.add(mapKnockout1LegStanding(it))
            }
        } else {
            groupRaw.standings.orEmpty().map {
                standings.add(mapKnockout2LegStanding(it))
            }
        }
        // Standings are paired in feed order, so entries 0 and 1 form one match and 2 and 3 the
        // next. With 5 standings the chunks are [0,1], [2,3] and [4], and the lone last entry is
        // dropped, giving 2 matches.
        val steps = standings.chunked(2).filter { it.size > 1 }
        // Each pair holds single- or double-leg standings depending on
        // is1LegGame.
        val matches = steps.map { it[0] to it[1] }

        return KnockoutRoundInfo(
            id = groupRaw.groupId.orEmpty(),
            name = groupRaw.groupName.orEmpty(),
            isSingleLeg = is1LegGame,
            standings = matches,
        )
    }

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
     * Only secondLeg and penaltyScore have fallbacks here, while firstLeg and agg are passed
     * through as given.
     */
    private fun mapKnockout2LegStanding(standings: OnRewindStandings) = KnockoutDoubleLegStanding(
        team = mapTeam(standings),
        firstLeg = standings.firstLeg,
        secondLeg = standings.secondLeg ?: UNDEFINED_VALUE,
        agg = standings.agg,
        penaltyScore = standings.penaltyScore ?: UNDEFINED_VALUE,
    )

    private fun mapKnockout1LegStanding(standings: OnRewindStandings) = KnockoutSingleLegStanding(
        team = mapTeam(standings),
        agg = standings.agg,
        penaltyScore = standings.penaltyScore ?: UNDEFINED_VALUE,
    )

    private fun mapTeam(standings: OnRewindStandings) = TeamInfo(
        id = standings.id.orEmpty(),
        name = standings.name.orEmpty(),
        shortName = standings.shortName.orEmpty(),
        pictureUrl = standings.pictureUrl,
    )

    /**
     * Holds the same value as the UNDEFINED_VALUE in GameStatsMapper's companion, declared
     * separately in this class.
     */
    private companion object {
        const val UNDEFINED_VALUE = -36484
    }
}
