/*
 * Turns a domain bottom menu item into its view state by looking up a title string and an icon
 * drawable. SETTINGS and TUTORIAL share the settings icon but get different titles.
 */
package com.galvimex.onrewind.ui.bottommenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.bottommenu.BottomMenuItem
import com.galvimex.onrewind.domain.bottommenu.BottomMenuItem.CHAT
import com.galvimex.onrewind.domain.bottommenu.BottomMenuItem.EVENTS
import com.galvimex.onrewind.domain.bottommenu.BottomMenuItem.MULTICAM
import com.galvimex.onrewind.domain.bottommenu.BottomMenuItem.SETTINGS
import com.galvimex.onrewind.domain.bottommenu.BottomMenuItem.STATS
import com.galvimex.onrewind.domain.bottommenu.BottomMenuItem.TUTORIAL

class BottomMenuViewStateMapper {
    @DrawableRes
    private fun mapIcon(item: BottomMenuItem) = when (item) {
        EVENTS -> R.drawable.onrewind_ic_menu_event
        CHAT -> R.drawable.onrewind_ic_menu_chat
        MULTICAM -> R.drawable.onrewind_ic_menu_multicam
        STATS -> R.drawable.onrewind_ic_menu_stats
        SETTINGS, TUTORIAL -> R.drawable.onrewind_ic_menu_settings
    }

    @StringRes
    private fun mapTitle(item: BottomMenuItem) = when (item) {
        EVENTS -> R.string.onrewind_bottom_menu_events
        CHAT -> R.string.onrewind_bottom_menu_chat
        MULTICAM -> R.string.onrewind_bottom_menu_multicam
        STATS -> R.string.onrewind_bottom_menu_stats
        SETTINGS -> R.string.onrewind_bottom_menu_settings
        TUTORIAL -> R.string.onrewind_settings_tutorial
    }

    fun map(item: BottomMenuItem): BottomMenuItemViewState? {
        val title = mapTitle(item)
        val icon = mapIcon(item)
        // A zero resource id is treated as unresolved. It yields null instead of a row with no
        // title or icon, so callers must drop null results.
        if (title == 0 || icon == 0) return null
        // Every mapped item starts unselected, and callers set the selection afterwards.
        return BottomMenuItemViewState(
            type = item, iconResId = icon, textResId = title, isSelected = false
        )
    }
}
