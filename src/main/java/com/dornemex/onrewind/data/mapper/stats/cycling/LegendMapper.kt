package com.dornemex.onrewind.data.mapper.stats.cycling

import com.galvimex.onrewind.domain.entity.stats.cycling.CombativeLegend
import com.galvimex.onrewind.domain.entity.stats.cycling.GroupLegend
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualPointsLegend
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualTimeLegend
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsType
import com.galvimex.onrewind.domain.entity.stats.cycling.TeamLegend

/**
 * Builds the column-header legend for one standings type from a map of column key to title.
 */
class LegendMapper {

    private fun mapIndividualTimeLegend(titles: Map<String, String>): IndividualTimeLegend {
        // Any key missing from titles gives an empty header rather than an error.
        return IndividualTimeLegend(
            bib = titles["number"].orEmpty(),
            team = titles["team"].orEmpty(),
            times = titles["time"].orEmpty(),
        )
    }

    private fun mapIndividualPointsLegend(titles: Map<String, String>): IndividualPointsLegend {
        return IndividualPointsLegend(
            bib = titles["number"].orEmpty(),
            team = titles["team"].orEmpty(),
            points = titles["points"].orEmpty(),
        )
    }

    private fun mapTeamLegend(titles: Map<String, String>): TeamLegend {
        return TeamLegend(
            times = titles["time"].orEmpty()
        )
    }

    private fun mapCombativeLegend(titles: Map<String, String>): CombativeLegend {
        return CombativeLegend(
            stage = titles["groupId"].orEmpty(),
            bib = titles["number"].orEmpty(),
            team = titles["team"].orEmpty(),
            km = titles["km"].orEmpty()
        )
    }

    fun mapFrom(
        type: StandingsType,
        titles: Map<String, String>
    ): GroupLegend {
        // This when covers every StandingsType with no else branch, so adding a type forces a new
        // legend branch here.
        return when (type) {
            StandingsType.INDIVIDUAL_TIME -> mapIndividualTimeLegend(titles)
            StandingsType.INDIVIDUAL_POINTS -> mapIndividualPointsLegend(titles)
            StandingsType.TEAM -> mapTeamLegend(titles)
            StandingsType.COMBATIVE -> mapCombativeLegend(titles)
        }
    }
}
