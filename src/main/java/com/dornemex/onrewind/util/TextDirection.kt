package com.dornemex.onrewind.util

import android.view.View
import com.dornemex.onrewind.OnRewind
import com.dornemex.onrewind.OnRewindLayoutDirection

/**
 * Lays the view's text out in the direction that the host set in OnRewind.initialize; AUTO
 * follows the text itself.
 */
fun View.setupOnRewindTextDirection() {
    textDirection = when (OnRewind.layoutDirection) {
        OnRewindLayoutDirection.LTR -> View.TEXT_DIRECTION_LTR
        OnRewindLayoutDirection.RTL -> View.TEXT_DIRECTION_RTL
        OnRewindLayoutDirection.AUTO -> View.TEXT_DIRECTION_FIRST_STRONG
    }
}
