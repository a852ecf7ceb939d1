/*
 * Adds a band thickness to the control base class, read from the ArcView styleable with 100 as the
 * fallback, for subclasses that draw ring-shaped buttons.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view.buttons

import android.content.Context
import android.util.AttributeSet
import com.dornemex.onrewind.R

internal abstract class ArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ControlView(context, attrs, defStyleAttr, defStyleRes) {

    var thikness = 100f

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.ArcView, defStyleAttr, defStyleRes
        ).apply {
            // Read in init, so the value comes from XML or the style before any drawing.
            thikness = getDimension(R.styleable.ArcView_controlArcButtonThikness, 100f)
            recycle()
        }
    }
}
