/*
 * Turns an optional list of streams into camera view states for those streams that have
 * coordinates. Each state takes its position and rotation from coordinates.x, y and r, and is
 * flagged selected when it equals the selected stream.
 */
package com.galvimex.onrewind.ui.mapper

import com.galvimex.onrewind.domain.entity.event.Stream
import com.galvimex.onrewind.ui.muticam.AdditionalCameraViewState

class AdditionalCameraViewStateMapper {

    fun map(
        streams: List<Stream>?,
        selectedStream: Stream?
    ): List<AdditionalCameraViewState> =
        (streams ?: emptyList())
            .asSequence()
            .filter { it.coordinates != null }
            .map {
                AdditionalCameraViewState(
                    stream = it,
                    x = it.coordinates!!.x,
                    y = it.coordinates!!.y,
                    rotation = it.coordinates!!.r,
                    isSelected = (it == selectedStream)
                )
            }
            .toList()
}
