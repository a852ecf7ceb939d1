/*
 * A cast route button that can paint an outline drawable behind the standard button, at full
 * opacity when enabled and faded when disabled. It listens for controller mode changes and shows
 * the outline only in ENRICHED mode. Setting the flag schedules a redraw.
 */
package com.dornemex.onrewind.chromecast

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton

import com.dornemex.onrewind.R
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.ui.player.mediacontroller.view.CustomActionContainerLayout

class OnRewindMediaRouteButton : MediaRouteButton, CustomActionContainerLayout.OnControllerModeChangeListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * mutate() gives this button its own drawable state, so the alpha changes below do not leak to
     * other users of the same resource.
     */
    private val bkg: Drawable = ContextCompat.getDrawable(context, R.drawable.onrewind_ic_button_outline)!!.mutate()

    var hasOutline: Boolean = true
        set(value) {
            field = value
            postInvalidate()
        }

    override fun onDraw(canvas: Canvas) {
        if (hasOutline) {
            bkg.setBounds(0, 0, width, height)
            // 64 out of 255 gives roughly quarter opacity for the disabled look.
            bkg.alpha = if (isEnabled) 255 else 64
            bkg.draw(canvas)
        }
        // The outline is drawn first so the route icon lands on top of it.
        super.onDraw(canvas)
    }

    override fun onModeChanged(mode: MediaControllerMode) {
        hasOutline = mode == MediaControllerMode.ENRICHED
    }
}
