/*
 * Couples a Label with a private click handler that performClick invokes.
 */
package com.dornemex.resources.entity.ui

import androidx.compose.runtime.Immutable
import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.util.ClickHandler

@Swift
@Immutable
data class ClickableLabel(val label: Label, private val clickHandler: ClickHandler) {
    /**
     * Returns whatever the handler's click returns.
     */
    fun performClick() = clickHandler.click()
}
