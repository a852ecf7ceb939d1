/*
 * Holds a period button's optional icon URL, label and background, with a hidden click action run
 * through click().
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class PeriodButtonUi(
    val iconUrl: String?,
    val label: Label,
    val background: ColorKMM,
    private val _click: () -> Unit,
) {
    fun click() = _click()
}
