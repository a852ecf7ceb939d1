/*
 * Immutable state for one selectable item drawn at x, y with a rotation and its own background and
 * icon.
 */
package com.dornemex.onrewind.feature.matchcast

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.BackgroundKMM

@Swift
data class SteamInfoUiState internal constructor(

    val id: String,
    val isSelected: Boolean,
    val cameraBackground: BackgroundKMM,
    val cameraIcon: ImageKMM,
    val x: Float,
    val y: Float,
    val rotation: Float,
    private val _select: (id: String) -> Unit
) {

    /**
     * Passes this item's own id, so one callback can serve many items.
     */
    fun select() = _select(id)
}
