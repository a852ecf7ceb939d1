/*
 * Maps one raw standings group to a domain GroupStandings, passing the standings type to the
 * legend and item mappers. Filters that FilterMapper rejects are dropped, but every item is
 * mapped, so an item that doesn't fit the type makes the whole call throw.
 */
package com.dornemex.onrewind.data.mapper.stats.cycling

import com.dornemex.onrewind.data.models.stats.cycling.GroupStandingsOnRewind
import com.dornemex.onrewind.data.models.stats.cycling.StandingsItemOnRewind
import com.galvimex.onrewind.data.mappers.stats.cycling.LegendMapper
import com.galvimex.onrewind.domain.entity.stats.cycling.GroupStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsType

class GroupStandingsMapper(
    private val standingsItemMapper: StandingsItemMapper,
    private val filterMapper: FilterMapper,
    private val legendMapper: LegendMapper
) {

    /**
     * Columns without a key are skipped and a missing title becomes an empty string; for a
     * repeated key the later column wins, since associate keeps the last pair.
     */
    fun mapFrom(
        group: GroupStandingsOnRewind<StandingsItemOnRewind>,
        type: StandingsType
    ): GroupStandings {
        // A missing id or name becomes an empty string, and missing filters or standings become
        // empty lists.
        return GroupStandings(
            id = group.id.orEmpty(),
            name = group.name.orEmpty(),
            standingsType = type,
            legend = legendMapper.mapFrom(
                type = type,
                titles = group.columns
                    .filter { it.key != null }
                    .associate { it.key.orEmpty() to it.title.orEmpty() }
            ),
            filters = group.filters?.mapNotNull(filterMapper::mapFrom) ?: emptyList(),
            standings = group.standings?.map { standingsItemMapper.mapFrom(it, type) }
                ?: emptyList()
        )
    }
}
