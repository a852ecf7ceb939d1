/*
 * Attaches an optional, already loaded drawable to a time wheel marker so the two travel together.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view

import android.graphics.drawable.Drawable
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelMarker

data class TimeWheelMarkerWithIcon(
    val icon: Drawable?,
    val marker: TimeWheelMarker
)
