/*
 * Draws a quarter-ring band anchored at the top-right corner with the icon centered in it. The
 * whole shape, including the cx, cy and both radii used for touch tests, is rebuilt on each
 * onDraw, so those fields hold their initial zeros until the first draw.
 */
package com.galvimex.onrewind.mediacontroller.view.buttons

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.galvimex.onrewind.R
import kotlin.math.cos
import kotlin.math.min

class LikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.controlLikeButtonStyle,
    @StyleRes defStyleRes: Int = R.style.Widget_ArcView_Like
) : ArcView(context, attrs, defStyleAttr, defStyleRes) {

    override fun onDraw(canvas: Canvas) {
        val actWidth = measuredWidth.toFloat()
        val actHeight = measuredHeight.toFloat()
        this.cx = actWidth
        this.cy = 0f
        val paddingLeft = paddingLeft.toFloat()
        val paddingRight = paddingRight.toFloat()
        val paddingTop = paddingTop.toFloat()
        val paddingBottom = paddingBottom.toFloat()

        path.reset()

        val rleft = actWidth - paddingLeft - cornerRadius
        val rt = paddingTop + cornerRadius
        val rr = paddingRight + cornerRadius
        val rb = actHeight - paddingBottom - cornerRadius
        outerRadius = min(hypotFloat(rleft, rt), hypotFloat(rr, rb))
        // The stroke adds cornerRadius on each side, so the visible band is thikness wide: radius
        // 190, thikness 100, cornerRadius 10 gives innerRadius 110.
        innerRadius = outerRadius - (thikness - 2f * cornerRadius)
        val angle1 = Math.asin(rr.toDouble() / outerRadius).toDegrees().toFloat()
        val angle2 = 90f - Math.asin(rt.toDouble() / outerRadius).toDegrees().toFloat()
        rect.set(-outerRadius, -outerRadius, outerRadius, outerRadius)
        rect.offset(cx, cy)
        path.arcTo(rect, 90f + angle1, angle2 - angle1, false)
        // Moves inward by the band width along the top inset; the inner arc then runs
        // counterclockwise back to the right inset before close.
        path.rLineTo(thikness - 2 * cornerRadius, 0f)
        val angle3 = Math.asin((paddingTop + cornerRadius).toDouble() / innerRadius).toDegrees().toFloat()
        val angle4 = Math.asin((paddingRight + cornerRadius).toDouble() / innerRadius).toDegrees().toFloat()
        rect.set(-innerRadius, -innerRadius, innerRadius, innerRadius)
        rect.offset(cx, cy)
        path.arcTo(rect, 180f - angle3, -(90f - angle3 - angle4), false)
        path.close()

        canvas.drawPath(path, paint)

        // The icon sits on the 45° line at the band's middle radius and takes 80% of its width.
        val length = (outerRadius + innerRadius) / 2 * cos(Math.PI / 4).toFloat()
        val maxSize = (outerRadius - innerRadius) * 0.8f
        drawIcon(canvas, cx - length, cy + length, maxSize)
    }
}
