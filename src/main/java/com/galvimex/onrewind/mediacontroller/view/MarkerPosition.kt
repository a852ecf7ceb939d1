package com.galvimex.onrewind.mediacontroller.view

/**
 * Where a marker sits on the wheel: inside (home/first challenger), outside (away) or on the line.
 */
enum class MarkerPosition { INNER, OUTER, NEUTRAL }
