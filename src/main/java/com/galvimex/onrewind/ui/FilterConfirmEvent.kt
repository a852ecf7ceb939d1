/*
 * Each call builds a new filter event with action confirm, tagged with the names of the team and
 * marker type given at construction.
 */
package com.galvimex.onrewind.ui

import com.galvimex.onrewind.analytics.FilterEvent
import com.galvimex.onrewind.ui.filter.entity.ChallengerSectionItem
import com.galvimex.onrewind.ui.filter.entity.MarkerTypeSelectionItem

class FilterConfirmEvent(
    private val challenger: ChallengerSectionItem?,
    private val markerType: MarkerTypeSelectionItem?
) : () -> FilterEvent.Builder {
    override fun invoke(): FilterEvent.Builder = FilterEvent.Builder().setAction("confirm")
        .addParamIfNotNull("team", challenger?.name)
        .addParamIfNotNull("filter", markerType?.name)
}
