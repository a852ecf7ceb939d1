/*
 * Maps a raw team lineup into a TeamLineup with the team, tactic, optional coach, and the starting
 * and substitute players in feed order. Text fields default to empty strings and a missing coach
 * stays null. Each player gets pitch coordinates divided by 100 and a yellow-card count read from
 * either a boolean string or a number string.
 */
package com.dornemex.onrewind.data.mapper.stats.football

import com.dornemex.onrewind.data.models.stats.football.CoachOnRewind
import com.dornemex.onrewind.data.models.stats.football.LineupsOnRewind
import com.dornemex.onrewind.data.models.stats.football.PlayerOnRewind
import com.dornemex.onrewind.domain.models.stats.football.CoachInfo
import com.dornemex.onrewind.domain.models.stats.football.PlayerInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamLineup

internal class LineupMapper {

    fun mapFrom(lineup: LineupsOnRewind) = TeamLineup(
        team = mapTeam(lineup),
        tactic = lineup.tactic.orEmpty(),
        coach = mapCoach(lineup.coachOnRewind),
        starting = lineup.startup.orEmpty().map { raw ->
            mapPlayer(raw)
        },
        substitutes = lineup.substitutes.orEmpty().map { raw ->
            mapPlayer(raw)
        }
    )

    private fun mapTeam(raw: LineupsOnRewind) = TeamInfo(
        id = raw.id.orEmpty(),
        name = raw.name.orEmpty(),
        shortName = raw.shortName.orEmpty(),
        pictureUrl = raw.pictureUrl
    )

    private fun mapCoach(raw: CoachOnRewind?) = raw?.let {
        CoachInfo(
            name = it.name.orEmpty(),
            firstName = it.firstName.orEmpty()
        )
    }

    private fun mapPlayer(raw: PlayerOnRewind) = PlayerInfo(
        id = raw.positionId.toString() + raw.name + raw.numShirt.toString(),
        name = raw.name.orEmpty(),
        firstName = raw.firstName.orEmpty(),
        nickName = raw.nickName.orEmpty(),
        numShirt = raw.numShirt,
        xPos = raw.xPos / 100f,
        yPos = raw.yPos / 100f,
        goals = raw.goals,
        ownGoals = raw.ownGoals,
        isCaptain = raw.isCaptain,
        yellowCards = parseYellowCards(raw.yellowCards),
        redCards = raw.redCards,
        substitutedIn = raw.substitutedIn,
        substitutedOut = raw.substitutedOut
    )

    /**
     * Exactly "true" gives 1 and "false" gives 0; otherwise the text is read as an integer, so "2"
     * gives 2, while null or non-numeric text such as "True" gives 0 because the strict boolean
     * parse is case-sensitive.
     */
    private fun parseYellowCards(raw: String?): Int {
        return raw?.toBooleanStrictOrNull()?.let { if (it) 1 else 0 }
            ?: raw?.toIntOrNull()
            ?: 0
    }
}
