/*
 * Holds a filter button's icon, label and background plus a private click callback that views can
 * reach only through click().
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class FilterButtonUi(
    val icon: ImageKMM,
    val label: Label,
    val background: ColorKMM,
    private val _click: () -> Unit,
) {
    /**
     * The callback is a constructor value, so it counts in equals and hashCode.
     */
    fun click() = _click()
}
