package com.dornemex.onrewind.ui.player.mediacontroller.view.buttons

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.dornemex.onrewind.R
import com.dornemex.onrewind.ui.util.dpToPx
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

internal class PeriodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.controlPeriodButtonStyle,
    @StyleRes defStyleRes: Int = R.style.Widget_ControlView_Period
) : ControlView(context, attrs, defStyleAttr, defStyleRes) {

    private var maxIconSize = 0f
    private var iconCx = 0f
    private var iconCy = 0f

    private val periodTextTitle = TextView(ContextThemeWrapper(context, R.style.OnRewind_Wheel_Period_Title)).also(this::addView)

    private fun calculateViewShape() {
        val actWidth = measuredWidth.toFloat()
        val actHeight = measuredHeight.toFloat()
        val paddingLeft = paddingLeft.toFloat()
        val paddingRight = paddingRight.toFloat()
        val paddingTop = paddingTop.toFloat()
        val paddingBottom = paddingBottom.toFloat()
        this.cx = actWidth
        // Centred on the bottom-right corner. Top and bottom padding swap roles compared with
        // FilterView because the arc opens upward.
        this.cy = actHeight
        val rleft = actWidth - paddingLeft - cornerRadius
        val rt = paddingBottom + cornerRadius
        val rr = paddingRight + cornerRadius
        val rb = actHeight - paddingTop - cornerRadius
        outerRadius = min(hypotFloat(rleft, rt), hypotFloat(rr, rb))
        innerRadius = 0f
        val angle1 = Math.toDegrees(Math.asin(rt.toDouble() / outerRadius)).toFloat()
        val sweepAngle = 90f - angle1 - Math.toDegrees(Math.asin(rr.toDouble() / outerRadius)).toFloat()
        rect.set(-outerRadius, -outerRadius, outerRadius, outerRadius)
        rect.offset(cx, cy)
        path.reset()
        // Starts asin(rt/R) above straight left and sweeps clockwise, stopping asin(rr/R) before
        // straight up.
        path.arcTo(rect, angle1 + 180f, sweepAngle, false)
        path.lineTo(cx - paddingRight - cornerRadius, cy - paddingBottom - cornerRadius)
        path.close()
    }

    var title: CharSequence?
        get() = periodTextTitle.text
        set(value) {
            periodTextTitle.text = value
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
        drawIcon(canvas, iconCx, iconCy, maxIconSize, 256-77)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        calculateViewShape()

        val iconPlaceLeft = cx - outerRadius/2
        val iconPlaceTop = cy - outerRadius/2

        // Twice the icon's horizontal distance from the left padding, less a fixed margin, so the
        // text fits the slice. For example, R 190, no padding and 4dp = 8px give (95 - 8) * 2 =
        // 174.
        val periodTextSize = ((cx - iconPlaceLeft - paddingLeft - FIX_TEXT_F.dpToPx()) * 2).roundToInt()

        iconCx = iconPlaceLeft
        iconCy = iconPlaceTop - resources.getDimensionPixelOffset(R.dimen.onrewind_controller_period_text_top_margin)
        // innerRadius is always 0 here, so this is 60% of R/√2.
        maxIconSize = (outerRadius - innerRadius) / sqrt(2f) * 0.6f

        periodTextTitle.measure(
            MeasureSpec.makeMeasureSpec(periodTextSize, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(periodTextSize, MeasureSpec.UNSPECIFIED)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val textLeft = (iconCx - periodTextTitle.measuredWidth/2).roundToInt()
        val textRight = textLeft + periodTextTitle.measuredWidth
        // bottom - top is the view height, so the title sits against the bottom edge minus the
        // margin, centred under the icon.
        val textBottom = bottom-top - resources.getDimensionPixelOffset(R.dimen.onrewind_controller_period_text_bottom_margin)
        val textTop = textBottom - periodTextTitle.measuredHeight
        periodTextTitle.layout(textLeft, textTop, textRight, textBottom)
    }

    companion object {
        private const val FIX_TEXT_F = 4f
    }
}
