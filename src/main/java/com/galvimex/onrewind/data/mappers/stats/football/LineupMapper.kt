/*
 * Converts one team's lineup payload into a TeamLineup made of the team identity, an optional
 * coach, the starting and substitute players, and the tactic. mapFrom calls each private helper
 * once for its part. Absent lists become empty lists, absent strings become empty strings, and the
 * players keep the order of the source lists.
 */
package com.galvimex.onrewind.data.mappers.stats.football

import com.galvimex.onrewind.data.models.stats.football.CoachOnRewind
import com.galvimex.onrewind.data.models.stats.football.LineupsOnRewind
import com.galvimex.onrewind.data.models.stats.football.PlayerOnRewind
import com.galvimex.onrewind.domain.entity.stats.football.CoachInfo
import com.galvimex.onrewind.domain.entity.stats.football.PlayerInfo
import com.galvimex.onrewind.domain.entity.stats.football.TeamInfo
import com.galvimex.onrewind.domain.entity.stats.football.TeamLineup

class LineupMapper {

    /**
     * A missing coach yields a null coach rather than an empty CoachInfo.
     */
    private fun mapCoach(rewind: CoachOnRewind?) =
        rewind?.let {
            CoachInfo(
                name = it.name.orEmpty(),
                firstName = it.firstName.orEmpty()
            )
        }

    /**
     * The player id comes from positionId. Both coordinates are divided by 100f, so an xPos of 50
     * becomes 0.5f. Counts and flags are copied unchanged.
     */
    private fun mapPlayer(rewind: PlayerOnRewind) = PlayerInfo(
        id = rewind.positionId.orEmpty(),
        name = rewind.name.orEmpty(),
        firstName = rewind.firstName.orEmpty(),
        nickName = rewind.nickName.orEmpty(),
        numShirt = rewind.numShirt,
        xPos = rewind.xPos / 100f,
        yPos = rewind.yPos / 100f,
        goals = rewind.goals,
        isCaptain = rewind.isCaptain,
        yellowCards = rewind.yellowCards,
        redCards = rewind.redCards,
        substitutedIn = rewind.substitutedIn,
        substitutedOut = rewind.substitutedOut
    )

    /**
     * Absent id, name or shortName become empty strings, and pictureUrl is passed through
     * unchanged.
     */
    private fun mapTeam(rewind: LineupsOnRewind) =
        TeamInfo(
            id = rewind.id.orEmpty(),
            name = rewind.name.orEmpty(),
            shortName = rewind.shortName.orEmpty(),
            pictureUrl = rewind.pictureUrl
        )

    /**
     * Starters come from the startup list and substitutes from the substitutes list, each mapped
     * with the same player conversion.
     */
    fun mapFrom(lineup: LineupsOnRewind) = TeamLineup(
        team = mapTeam(lineup),
        coach = mapCoach(lineup.coachOnRewind),
        starting = lineup.startup.orEmpty().map { mapPlayer(it) },
        substitutes = lineup.substitutes.orEmpty().map { mapPlayer(it) },
        tactic = lineup.tactic.orEmpty()
    )
}
