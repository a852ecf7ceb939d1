/*
 * Pairs a domain Marker with what the time wheel needs to show it; canRotate defaults to false.
 */
package com.galvimex.onrewind.mediacontroller.view

import android.graphics.drawable.Drawable

import com.galvimex.onrewind.domain.entity.event.Marker

data class TimeWheelMarker(
	val id: String,
	val type: String,
	val angle: Float,
	val iconId: String?,
	val icon: Drawable?,
	val position: MarkerPosition,
	val canRotate: Boolean = false,
	val marker: Marker
)
