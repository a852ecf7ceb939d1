package com.dornemex.onrewind.ui.player.mediacontroller.view.buttons

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.dornemex.onrewind.R

import kotlin.jvm.JvmOverloads

/**
 * Draws a quarter-ring whose centre is the view's bottom-right corner, so the arc bulges toward
 * the top-left.
 */
internal class ShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.controlShareButtonStyle,
    defStyleRes: Int = R.style.Widget_ArcView_Share
) : ArcView(context, attrs, defStyleAttr, defStyleRes) {

    override fun onDraw(canvas: Canvas) {
        cx = measuredWidth.toFloat()
        cy = measuredHeight.toFloat()
        val left = paddingLeft.toFloat()
        val right = paddingRight.toFloat()
        val top = paddingTop.toFloat()
        val bottom = paddingBottom.toFloat()

        val radiusX = cx - left - cornerRadius
        val radiusY = cy - top - cornerRadius

        // The smaller hypotenuse keeps the outer arc within both the left and top padding.
        outerRadius = Math.min(hypotFloat(radiusX, cornerRadius + bottom), hypotFloat(cornerRadius + right, radiusY))
        innerRadius = outerRadius - (thikness - 2 * cornerRadius)

        // asin returns NaN if the ratio exceeds 1, which happens when padding plus cornerRadius
        // outgrows the radius.
        val angleL = (180f * Math.asin((cornerRadius + bottom).toDouble() / outerRadius) / Math.PI).toFloat()
        val angleR = (180f * Math.asin((cornerRadius + right).toDouble() / outerRadius) / Math.PI).toFloat()

        rect[-outerRadius, -outerRadius, outerRadius] = outerRadius
        rect.offset(cx, cy)

        path.reset()
        path.arcTo(rect, 180 + angleL, 90 - angleL - angleR, false)
        path.rLineTo(0f, thikness - 2 * cornerRadius)

        val innerAngleR = (180f * Math.asin((right + cornerRadius).toDouble() / innerRadius) / Math.PI).toFloat()
        val innerAngleL = (180f * Math.asin((bottom + cornerRadius).toDouble() / innerRadius) / Math.PI).toFloat()
        rect[-innerRadius, -innerRadius, innerRadius] = innerRadius
        rect.offset(cx, cy)
        // The negative sweep runs the inner arc back toward the start, so close() joins a single
        // ring outline.
        path.arcTo(rect, 270 - innerAngleR, -(90 - innerAngleR - innerAngleL))
        path.close()

        canvas.drawPath(path, paint)

        val iconRadius = (outerRadius + innerRadius) / 2f
        // This puts the icon at 45° on the mid radius. For outer 100 and inner 60, the mid radius
        // is 80, the offset is about 56.6 and the icon is 32.
        val iconMarginRadius = iconRadius * Math.cos(Math.PI / 4).toFloat()
        val iconSize = 0.8f * (outerRadius - innerRadius)

        drawIcon(canvas, cx - iconMarginRadius, cy - iconMarginRadius, iconSize)
    }
}
