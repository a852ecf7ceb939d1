/*
 * Holds the two TimeWheelChallengerInfo values, challengerIn and challengerOut; both are required.
 */
package com.galvimex.onrewind.mediacontroller.view

class TimeWheelTimelineInfoData(
	val challengerIn: TimeWheelChallengerInfo,
	val challengerOut: TimeWheelChallengerInfo
)
