package com.galvimex.onrewind.mediacontroller.view

import com.galvimex.onrewind.analytics.TimeWheelEvent

/**
 * Time wheel click on a marker; the marker's description goes in as "marker".
 */
class MarkerClickEvent(private val marker: TimeWheelMarker) : () -> TimeWheelEvent.Builder {
	override fun invoke(): TimeWheelEvent.Builder = TimeWheelEvent.Builder()
		.setAction("click")
		.addParam("element", "marker")
		.addParamIfNotNull("marker", marker.marker.description)
}
