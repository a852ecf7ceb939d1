/*
 * Holds a challenger's display name and its icon, as an optional URL and an optional loaded
 * drawable.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view

import android.graphics.drawable.Drawable

data class TimeWheelChallengerInfo(
    val iconUrl: String?,
    val name: String,
    val icon: Drawable?
)
