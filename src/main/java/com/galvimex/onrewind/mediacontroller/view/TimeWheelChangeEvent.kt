package com.galvimex.onrewind.mediacontroller.view

/**
 * A change of the wheel's position: the angles at that moment and whether the user made it.
 */
sealed class TimeWheelChangeEvent(val progressAngle: Float, val totalAngle: Float, val fromUser: Boolean)
