/*
 * The event seekChanges emits when a seek gesture or change starts.
 */
package com.galvimex.onrewind.mediacontroller.view

class TimeWheelStartChangeEvent(
	progressAngle: Float, totalAngle: Float, fromUser: Boolean
) : TimeWheelChangeEvent(progressAngle, totalAngle, fromUser)
