/*
 * The event seekChanges emits when a seek gesture or change stops.
 */
package com.galvimex.onrewind.mediacontroller.view

class TimeWheelStopChangeEvent(
	progressAngle: Float, totalAngle: Float, fromUser: Boolean
) : TimeWheelChangeEvent(progressAngle, totalAngle, fromUser)
