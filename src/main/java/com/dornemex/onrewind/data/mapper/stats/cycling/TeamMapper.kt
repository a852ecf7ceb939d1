/*
 * Turns a backend standings team into a domain Team; a missing id or name becomes an empty string,
 * so it never fails.
 */
package com.dornemex.onrewind.data.mapper.stats.cycling

import com.dornemex.onrewind.data.models.stats.cycling.TeamStandingItemOnRewind
import com.galvimex.onrewind.domain.entity.stats.cycling.Team

class TeamMapper {

    fun mapFrom(team: TeamStandingItemOnRewind): Team {
        return Team(
            id = team.id.orEmpty(),
            name = team.name.orEmpty()
        )
    }
}
