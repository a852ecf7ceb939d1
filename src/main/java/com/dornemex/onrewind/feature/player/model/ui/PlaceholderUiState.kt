/*
 * Holds placeholder text, an optional image URL and an optional close icon, with close()
 * forwarding to a private callback.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class PlaceholderUiState(
    val text: Label,
    val imageUrl: String?,
    val closeIcon: ImageKMM?,
    private val _close: () -> Unit,
) {
    /**
     * Callable even when closeIcon is null.
     */
    fun close() = _close()
}
