/*
 * Builds one filter section item per challenger, in input order, asking the injected marker filter
 * helper whether each one is selected.
 */
package com.galvimex.onrewind.ui.mapper

import com.galvimex.onrewind.domain.entity.event.Challenger
import com.galvimex.onrewind.ui.MarkerFilterHelper
import com.galvimex.onrewind.ui.filter.entity.ChallengerSectionItem

class ChallengerSelectionItemMapper(
    private val markerFilter: MarkerFilterHelper
) {

    fun map(challengers: List<Challenger>): List<ChallengerSectionItem> {
        val list = ArrayList<ChallengerSectionItem>(challengers.size)
        for (challenger in challengers) {
            // Selection is read once, at map time; if the helper's state changes later, map must
            // be called again to reflect it.
            val isSelected = markerFilter.isSelected(challenger)
            val challengerSectionItem = ChallengerSectionItem(challenger, isSelected)
            list.add(challengerSectionItem)
        }

        return list
    }
}
