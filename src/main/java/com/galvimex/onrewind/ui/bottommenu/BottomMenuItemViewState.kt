/*
 * Holds what one bottom menu row shows: its domain type, its title and icon resource ids, and
 * whether it is selected, which is false by default.
 */
package com.galvimex.onrewind.ui.bottommenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvimex.onrewind.domain.bottommenu.BottomMenuItem

data class BottomMenuItemViewState(
    val type: BottomMenuItem,
    @StringRes val textResId: Int,
    @DrawableRes val iconResId: Int,
    val isSelected: Boolean = false
)
