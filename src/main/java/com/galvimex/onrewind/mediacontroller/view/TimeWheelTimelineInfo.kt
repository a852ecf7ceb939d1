/*
 * Bundles a timeline's type and periods with optional extra data; the empty companion object lets
 * extension functions attach to the class.
 */
package com.galvimex.onrewind.mediacontroller.view

import com.galvimex.onrewind.domain.entity.event.Periods
import com.galvimex.onrewind.domain.entity.event.TimelineType

class TimeWheelTimelineInfo(
	val type: TimelineType,
	val periods: Periods,
	val data: TimeWheelTimelineInfoData?
) {
	companion object
}
