/*
 * Camera picker screen state built by MatchcastUiStateMapper, with closing handled through a
 * lambda kept private behind close().
 */
package com.dornemex.onrewind.feature.matchcast

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.ButtonKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class MatchcastUiState(
    val title: Label,
    val background: BackgroundKMM,
    val closeIcon: ImageKMM,
    val mainStream: MainStreamUi?,
    val fieldBackground: ImageKMM,
    val additionalStreams: List<SteamInfoUiState>,
    private val _close: () -> Unit,
) {
    /**
     * Invokes the mapper's close lambda, which sends the Close input to the feature.
     */
    fun close() = _close()

    /** The button back to the main stream, active while it is watched. */
    @Swift
    data class MainStreamUi(val button: ButtonKMM?, val isSelected: Boolean)
}
