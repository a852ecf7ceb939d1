/*
 * The event seekChanges emits for each progress change of the wheel.
 */
package com.galvimex.onrewind.mediacontroller.view

class TimeWheelProgressChangeEvent(
	progressAngle: Float, totalAngle: Float, fromUser: Boolean
) : TimeWheelChangeEvent(progressAngle, totalAngle, fromUser)
