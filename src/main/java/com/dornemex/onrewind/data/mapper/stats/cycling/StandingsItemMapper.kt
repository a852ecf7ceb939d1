/*
 * Turns a raw standings item into the domain item for a given standings type, which alone selects
 * the branch. Rider data comes from RiderMapper and team data from TeamMapper; each builder adds
 * the type's own fields, turning missing text into an empty string while position passes through
 * unchanged.
 */
package com.dornemex.onrewind.data.mapper.stats.cycling

import com.dornemex.onrewind.data.models.stats.cycling.RiderStandingsItemOnRewind
import com.dornemex.onrewind.data.models.stats.cycling.StandingsItemOnRewind
import com.dornemex.onrewind.data.models.stats.cycling.TeamStandingItemOnRewind
import com.galvimex.onrewind.domain.entity.stats.cycling.CombativeStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualPointsRiderStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualTimeRiderStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsItem
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsType
import com.galvimex.onrewind.domain.entity.stats.cycling.TeamStandings

class StandingsItemMapper(
    private val riderMapper: RiderMapper,
    private val teamMapper: TeamMapper
) {

    /**
     * A rider without a time still yields a row, with an empty time.
     */
    private fun mapRiderTimeStandings(rewind: RiderStandingsItemOnRewind): IndividualTimeRiderStandings {
        return IndividualTimeRiderStandings(
            rider = riderMapper.mapFrom(rewind),
            position = rewind.position,
            time = rewind.time.orEmpty()
        )
    }

    /**
     * Missing points become empty rather than zero.
     */
    private fun mapRiderPointsStandings(rewind: RiderStandingsItemOnRewind): IndividualPointsRiderStandings {
        return IndividualPointsRiderStandings(
            rider = riderMapper.mapFrom(rewind),
            position = rewind.position,
            points = rewind.points.orEmpty()
        )
    }

    /**
     * Same shape as the rider time row, but the subject is a team built by TeamMapper.
     */
    private fun mapTeamStandings(rewind: TeamStandingItemOnRewind): TeamStandings {
        return TeamStandings(
            team = teamMapper.mapFrom(rewind),
            position = rewind.position,
            time = rewind.time.orEmpty()
        )
    }

    /**
     * Combative standings carry no position; km and stageNumber are
     * empty when missing.
     */
    private fun mapRiderCombativeStandings(rewind: RiderStandingsItemOnRewind): CombativeStandings {
        return CombativeStandings(
            rider = riderMapper.mapFrom(rewind),
            km = rewind.km.orEmpty(),
            stageNumber = rewind.stageNumber.orEmpty()
        )
    }

    /**
     * The type picks the item class. Each cast throws ClassCastException when the item doesn't
     * match, for example a TeamStandingItemOnRewind under INDIVIDUAL_TIME.
     */
    fun mapFrom(
        item: StandingsItemOnRewind,
        type: StandingsType
    ): StandingsItem {
        // This when covers every StandingsType with no else branch, so a new type needs its own
        // branch here.
        return when (type) {
            // For example, a rider item under INDIVIDUAL_POINTS gives a points row, while the same
            // item under TEAM throws at the cast.
            StandingsType.INDIVIDUAL_TIME -> mapRiderTimeStandings(item as RiderStandingsItemOnRewind)
            StandingsType.INDIVIDUAL_POINTS -> mapRiderPointsStandings(item as RiderStandingsItemOnRewind)
            // TEAM is the only type that expects a team item.
            StandingsType.TEAM -> mapTeamStandings(item as TeamStandingItemOnRewind)
            // Reuses the rider item but reads km and stageNumber instead of time or points.
            StandingsType.COMBATIVE -> mapRiderCombativeStandings(item as RiderStandingsItemOnRewind)
        }
    }
}
