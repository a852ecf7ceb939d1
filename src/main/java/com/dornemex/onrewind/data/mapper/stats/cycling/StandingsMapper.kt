/*
 * Converts a raw cycling standings payload into domain Standings, resolving the ranking type once
 * and giving it to the group mapper for every group.
 */
package com.dornemex.onrewind.data.mapper.stats.cycling

import com.dornemex.onrewind.data.models.stats.cycling.StandingsItemOnRewind
import com.dornemex.onrewind.data.models.stats.cycling.StandingsOnRewind
import com.galvimex.onrewind.domain.entity.stats.cycling.Standings
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsType

class StandingsMapper(
    private val groupStandingsMapper: GroupStandingsMapper
) {

    /**
     * Exact, case-sensitive keys: "individual" is the time ranking, and points have their own key;
     * any other key or null gives null, which drops the whole standings.
     */
    private fun mapType(key: String?): StandingsType? = when (key) {
        "combative" -> StandingsType.COMBATIVE
        "individual-points" -> StandingsType.INDIVIDUAL_POINTS
        "individual" -> StandingsType.INDIVIDUAL_TIME
        "team" -> StandingsType.TEAM
        else -> null
    }

    /**
     * A missing stage id, a missing stage name or an unknown ranking type gives null instead of
     * partial standings.
     */
    fun mapFrom(standings: StandingsOnRewind<StandingsItemOnRewind>): Standings? {
        val stageId = standings.stageId ?: return null
        val stageName = standings.stageName ?: return null
        val type = mapType(standings.rankingType) ?: return null
        // Absent groups become an empty list rather than null.
        return Standings(
            id = stageId,
            name = stageName,
            type = type,
            groups = standings.groups?.map { groupStandingsMapper.mapFrom(it, type) }
                ?: emptyList()
        )
    }
}
