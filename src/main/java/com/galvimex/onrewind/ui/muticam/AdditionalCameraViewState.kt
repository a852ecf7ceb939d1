/*
 * Camera state that adds a relative x, y position and a rotation for an icon on the multicam
 * field. Equality and hashing cover the inherited stream and selection flag plus these three
 * values.
 */
package com.galvimex.onrewind.ui.muticam

import com.galvimex.dioptra.core.HashCodeUtil
import com.galvimex.onrewind.domain.entity.event.Stream

class AdditionalCameraViewState(
    stream: Stream,
    val x: Float,
    val y: Float,
    val rotation: Float,
    isSelected: Boolean
) : CameraViewState(stream, isSelected) {

    override fun equals(other: Any?) = when {
        other !is AdditionalCameraViewState -> false
        else -> stream == other.stream &&
                isSelected == other.isSelected &&
                x == other.x && y == other.y &&
                rotation == other.rotation
    }

    override fun hashCode() = HashCodeUtil.calculateHashCode(stream, isSelected, x, y, rotation)
}
