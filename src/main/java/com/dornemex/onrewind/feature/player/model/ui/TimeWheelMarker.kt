/*
 * Describes one marker on a time wheel, keeping the domain Marker and click callback private so
 * that click() reports that marker together with its angle.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.event.Marker

@Swift
data class TimeWheelMarker(
    val id: String,
    val iconUrl: String?,
    val angleDegrees: Float,
    val displayOrder: Int,
    val markerPosition: MarkerPosition,
    val canRotate: Boolean = false,
    private val marker: Marker,
    private val _onClick: (Marker, Float) -> Unit
) {

    fun click() {
        _onClick(marker, angleDegrees)
    }
}
