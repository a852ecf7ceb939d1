/*
 * Wraps one stream and its selection flag into a camera view state, with no checks.
 */
package com.galvimex.onrewind.ui.mapper

import com.galvimex.onrewind.domain.entity.event.Stream
import com.galvimex.onrewind.ui.muticam.CameraViewState

class CameraViewStateMapper {

    fun map(stream: Stream, selected: Boolean): CameraViewState = CameraViewState(
        stream = stream,
        isSelected = selected
    )
}
