/*
 * LinearLayout of custom action buttons whose arrangement follows MediaControllerMode. Setting
 * mode switches the orientation and spacer dividers, then forwards the new mode to each direct
 * child implementing OnControllerModeChangeListener.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.dornemex.onrewind.R
import com.dornemex.onrewind.domain.models.player.MediaControllerMode

internal class CustomActionContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Implemented by child views that restyle themselves per mode; nested descendants are not
     * notified.
     */
    fun interface OnControllerModeChangeListener {
        fun onModeChanged(mode: MediaControllerMode)
    }

    init {
        val dividerSize =
            resources.getDimensionPixelSize(R.dimen.onrewind_controller_buttons_gap)
        // A transparent shape sized by the gap dimension serves as an invisible spacer, sized in
        // both directions because the orientation can change.
        dividerDrawable = ShapeDrawable().apply {
            intrinsicWidth = dividerSize
            intrinsicHeight = dividerSize
            paint.color = Color.TRANSPARENT
        }
        showDividers = SHOW_DIVIDER_MIDDLE
        orientation = VERTICAL
    }

    /**
     * The default matches the vertical, divider-showing setup in init; the setter does not run for
     * it, so children get no initial callback.
     */
    var mode: MediaControllerMode = MediaControllerMode.ENRICHED
        set(value) {
            field = value
            orientation = if (value == MediaControllerMode.ENRICHED) VERTICAL else HORIZONTAL
            showDividers = if (value == MediaControllerMode.ENRICHED) SHOW_DIVIDER_MIDDLE else SHOW_DIVIDER_NONE
            for (view in children)
                if (view is OnControllerModeChangeListener)
                    view.onModeChanged(value)
        }
}
