/*
 * Each call returns a new time-wheel event builder for a click on the filter element.
 */
package com.galvimex.onrewind.ui

import com.galvimex.onrewind.analytics.TimeWheelEvent

internal object FilterTimeWheelEvent : () -> TimeWheelEvent.Builder {
	override fun invoke(): TimeWheelEvent.Builder = TimeWheelEvent.Builder()
		.setAction("click")
		.addParam("element", "filter")
}
