/*
 * Pairs a stream with its selection flag, with equality and hashing based on both values, so two
 * states built from equal inputs compare equal.
 */
package com.galvimex.onrewind.ui.muticam

import com.galvimex.dioptra.core.HashCodeUtil
import com.galvimex.onrewind.domain.entity.event.Stream

open class CameraViewState(
    val stream: Stream,
    val isSelected: Boolean
) {

    override fun equals(other: Any?) = when {
        other !is CameraViewState -> false
        else -> stream == other.stream && isSelected == other.isSelected
    }

    override fun hashCode() = HashCodeUtil.calculateHashCode(stream, isSelected)
}
