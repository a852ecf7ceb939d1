/*
 * Turns a backend filter into a domain Filter: its key picks the type, and each titled item
 * becomes an item; an unknown key or no usable item gives null.
 */
package com.dornemex.onrewind.data.mapper.stats.cycling

import com.dornemex.onrewind.data.models.stats.cycling.FilterItemOnRewind
import com.dornemex.onrewind.data.models.stats.cycling.FilterOnRewind
import com.galvimex.onrewind.domain.entity.stats.cycling.Filter
import com.galvimex.onrewind.domain.entity.stats.cycling.FilterItem

class FilterMapper {

    private fun mapFilterItem(rewind: FilterItemOnRewind): FilterItem? {
        // An item without a title is dropped by mapFrom; its id and flag url pass through
        // unchecked.
        val title = rewind.title ?: return null
        return FilterItem(
            id = rewind.id,
            title = title,
            iconUrl = rewind.countryFlagUrl
        )
    }

    private fun mapType(type: String?): Filter.Type? {
        return when(type) {
            "teamId" -> Filter.Type.TEAM
            "countryId" -> Filter.Type.COUNTRY
            else -> null
        }
    }

    fun mapFrom(filter: FilterOnRewind): Filter? {
        val type = mapType(filter.key) ?: return null
        val items = filter.items?.mapNotNull(this::mapFilterItem) ?: emptyList()
        // A null item list, or one where every item lacks a title, ends here with null.
        if (items.isEmpty()) return null
        return Filter(
            type = type,
            items = items
        )
    }
}
