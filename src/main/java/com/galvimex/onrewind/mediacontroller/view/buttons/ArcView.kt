/*
 * Adds a band thickness to ControlView, read from the controlArcButtonThikness style attribute, so
 * arc-shaped subclasses can size their ring.
 */
package com.galvimex.onrewind.mediacontroller.view.buttons

import android.content.Context
import android.util.AttributeSet
import com.galvimex.onrewind.R

abstract class ArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ControlView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Band width in pixels; it stays at 100 when the attribute is absent.
     */
    var thikness = 100f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ArcView, defStyleAttr, defStyleRes).apply {
            thikness = getDimension(R.styleable.ArcView_controlArcButtonThikness, thikness)

            recycle()
        }
    }
}
