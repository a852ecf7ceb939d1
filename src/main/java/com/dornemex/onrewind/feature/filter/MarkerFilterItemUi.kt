/*
 * Models the filter list's rows as two kinds, marker types and challengers, each holding display
 * data and a callback that it calls with its own id when toggled.
 */
package com.dornemex.onrewind.feature.filter

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.Label

@Swift
sealed class MarkerFilterItemUi {
    data class MarkerType(
        val id: String,
        val title: Label,
        val background: BackgroundKMM,
        val imageUrl: String,
        val isSelected: Boolean,
        val isEnabled: Boolean,
        private val _toggle: (id: String) -> Unit
    ) : MarkerFilterItemUi() {
        /**
         * Binds the stored callback to this row's id, so callers toggle without passing an id.
         */
        fun toggle() = _toggle(id)
    }

    /**
     * Unlike MarkerType, has a nullable image and no enabled flag.
     */
    data class Challenger(
        val id: String,
        val title: Label,
        val background: BackgroundKMM,
        val imageUrl: String?,
        val isSelected: Boolean,
        private val _toggle: (id: String) -> Unit
    ) : MarkerFilterItemUi() {
        fun toggle() = _toggle(id)
    }
}
