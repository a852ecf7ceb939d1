/*
 * Each call returns a new period-event builder with action click, tagged with the clicked marker's
 * description as the period.
 */
package com.galvimex.onrewind.ui

import com.galvimex.onrewind.analytics.PeriodEvent
import com.galvimex.onrewind.ui.filter.entity.MarkerSectionItem

class PeriodClickEvent(private val item: MarkerSectionItem) : () -> PeriodEvent.Builder {
	override fun invoke(): PeriodEvent.Builder = PeriodEvent.Builder().setAction("click")
		.addParamIfNotNull("period", item.marker.description)
}
