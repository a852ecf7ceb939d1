/*
 * Draws a pie-slice button anchored at the top-right corner, with a label and a translucent icon
 * under it. onMeasure builds the slice and the ring fields from the measured size and measures the
 * label freely; onLayout then places the label and sets the icon center and size that onDraw
 * reads.
 */
package com.galvimex.onrewind.mediacontroller.view.buttons

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.galvimex.onrewind.R
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.controlFilterButtonStyle,
    @StyleRes defStyleRes: Int = R.style.Widget_ControlView_Filter
) : ControlView(context, attrs, defStyleAttr, defStyleRes) {

    private var maxSize = 0f
    private var iconCx = 0f
    private var iconCy = 0f

    private val text = TextView(ContextThemeWrapper(context, R.style.OnRewind_Wheel_Filter_Title_Action)).apply {
        setText(R.string.onrewind_timewheel_filter)
        addView(this)
    }

    private fun calculateViewShape() {
        val actWidth = measuredWidth.toFloat()
        val actHeight = measuredHeight.toFloat()
        this.cx = actWidth
        this.cy = 0f
        val paddingLeft = paddingLeft.toFloat()
        val paddingRight = paddingRight.toFloat()
        val paddingTop = paddingTop.toFloat()
        val paddingBottom = paddingBottom.toFloat()
        val rleft = actWidth - paddingLeft - cornerRadius
        val rt = paddingTop + cornerRadius
        val rr = paddingRight + cornerRadius
        val rb = actHeight - paddingBottom - cornerRadius
        // The smaller of the distances to the inset top-left and bottom-right points keeps the arc
        // inside both: 200x200, no padding, cornerRadius 10 gives hypot(190, 10) ≈ 190.26.
        outerRadius = min(hypotFloat(rleft, rt), hypotFloat(rr, rb))
        innerRadius = 0f
        val angle1 = Math.asin(rr.toDouble() / outerRadius).toDegrees().toFloat()
        val sweepAngle = 90f - angle1 - Math.asin(rt.toDouble() / outerRadius).toDegrees().toFloat()
        rect.set(-outerRadius, -outerRadius, outerRadius, outerRadius)
        rect.offset(cx, cy)
        path.reset()
        // The arc runs from the point rr left of the center's vertical to the point rt below the
        // top, then the line to the inset corner closes the slice; the example gives angle1 ≈ 3.01
        // and sweep ≈ 83.97.
        path.arcTo(rect, angle1 + 90f, sweepAngle, false)
        path.lineTo(cx - paddingRight - cornerRadius, cy + paddingTop + cornerRadius)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)

        drawIcon(canvas, iconCx, iconCy, maxSize, 256-77)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        calculateViewShape()

        text.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The icon column sits halfway along the radius, left of the corner; the label is centered
        // on it.
        val iconCx = cx - outerRadius / 2

        val textLeft = (iconCx - text.measuredWidth / 2).roundToInt()
        val textTop = resources.getDimensionPixelOffset(R.dimen.onrewind_controller_filter_text_top_margin)
        val textRight = textLeft + text.measuredWidth
        val textBottom = textTop + text.measuredHeight
        text.layout(textLeft, textTop, textRight, textBottom)

        // (outerRadius + cornerRadius)/√2 is the depth of the stroked edge on the 45° line; the
        // icon gets the space between the label bottom and that edge, less the offset.
        this.maxSize = (outerRadius + cornerRadius) / sqrt(2f) - textBottom - resources.getDimensionPixelOffset(R.dimen.onrewind_controller_filter_image_bottom_offset)
        this.iconCx = iconCx
        this.iconCy = textBottom + resources.getDimensionPixelOffset(R.dimen.onrewind_controller_filter_text_bottom_margin) + maxSize / 2

    }
}
