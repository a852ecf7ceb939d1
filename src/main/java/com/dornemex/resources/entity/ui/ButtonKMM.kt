/*
 * Describes a button as a background, a label and an enabled flag, and keeps its click handler
 * private.
 */
package com.dornemex.resources.entity.ui

import androidx.compose.runtime.Immutable
import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.util.ClickHandler

@Swift
@Immutable
data class ButtonKMM(
    val background: BackgroundKMM,
    val label: Label,
    val isEnabled: Boolean = true,
    private val clickHandler: ClickHandler
) {
    /**
     * Delegates straight to the handler and does not consult isEnabled.
     */
    fun performClick() = clickHandler.click()
}
