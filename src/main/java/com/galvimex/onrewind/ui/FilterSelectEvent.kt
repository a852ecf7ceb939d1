/*
 * Each call returns a new filter-event builder with action select, adding team and filter
 * parameters from the held items; a null item passes a null value.
 */
package com.galvimex.onrewind.ui

import com.galvimex.onrewind.analytics.FilterEvent
import com.galvimex.onrewind.ui.filter.entity.ChallengerSectionItem
import com.galvimex.onrewind.ui.filter.entity.MarkerTypeSelectionItem

class FilterSelectEvent(
	private val challenger: ChallengerSectionItem?,
	private val markerType: MarkerTypeSelectionItem?
) : () -> FilterEvent.Builder {
	override fun invoke(): FilterEvent.Builder = FilterEvent.Builder().setAction("select")
		.addParamIfNotNull("team", challenger?.name)
		.addParamIfNotNull("filter", markerType?.name)
}
