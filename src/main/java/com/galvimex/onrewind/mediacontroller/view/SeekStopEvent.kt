package com.galvimex.onrewind.mediacontroller.view

import com.galvimex.onrewind.analytics.TimeWheelEvent

/**
 * The user let go of the wheel; "time" is the new position in seconds.
 */
class SeekStopEvent(private val seconds: Long) : () -> TimeWheelEvent.Builder {
	override fun invoke(): TimeWheelEvent.Builder = TimeWheelEvent.Builder()
		.setAction("seek")
		.addParam("time", seconds.toString())
}
