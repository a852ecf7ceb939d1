/*
 * Turns one domain standings group into a display group. Each entry becomes a row model, which is
 * then wrapped in a cell class chosen by the group's standings type. Rider rows share one item
 * model, but its rank and result fields come from different sources for each type, while team rows
 * use their own model. Filters are mapped alongside the rows, and each one looks up its selected
 * entry in a map keyed by filter type.
 */
package com.galvimex.onrewind.ui.stats.cycling.mapper

import com.galvimex.onrewind.domain.entity.stats.cycling.CombativeStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.Filter
import com.galvimex.onrewind.domain.entity.stats.cycling.GroupStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualPointsRiderStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualTimeRiderStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.Standings
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsType
import com.galvimex.onrewind.domain.entity.stats.cycling.TeamStandings
import com.galvimex.onrewind.ui.stats.cycling.page.adapter.RiderCombativeStandingCell
import com.galvimex.onrewind.ui.stats.cycling.page.adapter.RiderPointsStandingCell
import com.galvimex.onrewind.ui.stats.cycling.page.adapter.RiderTimeStandingCell
import com.galvimex.onrewind.ui.stats.cycling.page.adapter.TeamStandingCell
import com.galvimex.onrewind.ui.stats.cycling.page.entity.FilterUI
import com.galvimex.onrewind.ui.stats.cycling.page.entity.GroupUI
import com.galvimex.onrewind.ui.stats.cycling.page.entity.RiderResultStandingItemUI
import com.galvimex.onrewind.ui.stats.cycling.page.entity.TeamStandingItemUI

class StandingsGroupUIMapper {

    /**
     * Rank is the numeric position as text, and result is the time value; the team name is
     * upper-cased for display.
     */
    private fun mapIndividualTimeStanding(standings: IndividualTimeRiderStandings) = RiderResultStandingItemUI(
        id = standings.rider.id,
        rank = standings.position.toString(),
        flagUrl = standings.rider.flagUrl,
        name = standings.rider.name,
        bibNumber = standings.rider.number.toString(),
        teamName = standings.rider.teamName.uppercase(),
        result = standings.time
    )

    private fun mapIndividualPointsStanding(standings: IndividualPointsRiderStandings) = RiderResultStandingItemUI(
        id = standings.rider.id,
        rank = standings.position.toString(),
        flagUrl = standings.rider.flagUrl,
        name = standings.rider.name,
        bibNumber = standings.rider.number.toString(),
        teamName = standings.rider.teamName.uppercase(),
        result = standings.points
    )

    /**
     * Unlike the other rider rows, rank holds the stage number rather than a position, and result
     * holds the km value.
     */
    private fun mapCombativeStanding(standings: CombativeStandings) = RiderResultStandingItemUI(
        id = standings.rider.id,
        rank = standings.stageNumber,
        flagUrl = standings.rider.flagUrl,
        name = standings.rider.name,
        bibNumber = standings.rider.number.toString(),
        teamName = standings.rider.teamName.uppercase(),
        result = standings.km
    )

    /**
     * Team rows carry no flag or bib number, and the team name is upper-cased.
     */
    private fun mapTeamStanding(standings: TeamStandings) = TeamStandingItemUI(
        id = standings.team.id,
        rank = standings.position.toString(),
        name = standings.team.name.uppercase(),
        result = standings.time
    )

    private fun mapFilter(filter: Filter, selectedFilters: Map<Filter.Type, String?>): FilterUI {
        val selectedId = selectedFilters[filter.type]
        // A selected id that matches no item makes indexOfFirst return -1, which is clamped to 0
        // so the first item is selected. For example, items a, b, c with selected id z give index
        // 0. With an empty item list the index is still 0.
        val index = filter.items.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)
        return FilterUI(
            type = filter.type,
            items = filter.items,
            selectedIndex = index
        )
    }

    /**
     * Row order follows group.standings, and the filters keep the order of group.filters.
     */
    fun mapFrom(
        standings: Standings,
        group: GroupStandings,
        selectedFilters: Map<Filter.Type, String?>
    ): GroupUI = GroupUI(
        standingsName = standings.name,
        groupName = group.name,
        cells = when (group.standingsType) {
            // Every entry is cast to the branch's type, so an entry whose class does not match the
            // group's standingsType throws ClassCastException.
            StandingsType.INDIVIDUAL_TIME -> {
                group.standings
                    .map { it as IndividualTimeRiderStandings }
                    .map { mapIndividualTimeStanding(it) }
                    .map { RiderTimeStandingCell(it) }
            }
            // Points rows reuse the rider item model, with points as the result.
            StandingsType.INDIVIDUAL_POINTS -> {
                group.standings
                    .map { it as IndividualPointsRiderStandings }
                    .map { mapIndividualPointsStanding(it) }
                    .map { RiderPointsStandingCell(it) }
            }
            // Combative rows take their rank from the stage number, so that column shows stages
            // rather than positions.
            StandingsType.COMBATIVE -> {
                group.standings
                    .map { it as CombativeStandings }
                    .map { mapCombativeStanding(it) }
                    .map { RiderCombativeStandingCell(it) }
            }
            // Team rows use TeamStandingItemUI instead of the rider model.
            StandingsType.TEAM -> {
                group.standings
                    .map { it as TeamStandings }
                    .map { mapTeamStanding(it) }
                    .map { TeamStandingCell(it) }
            }
        },
        type = group.standingsType,
        legend = group.legend,
        filters = group.filters.map { mapFilter(it, selectedFilters) }
    )
}
