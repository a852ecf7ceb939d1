/*
 * A wedge-shaped button anchored at the top-right corner of the view, with a label child above an
 * icon. onMeasure builds the wedge path and outer radius, then measures the label at its natural
 * size. onLayout places the label and derives the icon's centre and size from the outer radius and
 * the label's bottom. onDraw fills the path and draws the icon at reduced alpha. innerRadius is 0,
 * so a touch anywhere within outerRadius of the corner counts as inside.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view.buttons

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.TextView
import com.dornemex.onrewind.R
import kotlin.math.asin
import kotlin.math.roundToInt
import kotlin.math.sqrt

internal class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.controlFilterButtonStyle,
    defStyleRes: Int = R.style.Widget_ControlView_Filter
) : ControlView(context, attrs, defStyleAttr, defStyleRes) {

    private val text = TextView(
        ContextThemeWrapper(context, R.style.TextStyleOnrewindControllerTimewheelMarkerFilterText)
    ).apply {
        setText(R.string.onrewind_timewheel_filter)
    }

    private var maxSize = 0f

    private var iconCx = 0f
    private var iconCy = 0f

    init {
        addView(text)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The label is centred horizontally at half the outer radius left of the right edge.
        val textViewCenter = cx - outerRadius / 2

        val capsL = (textViewCenter - text.measuredWidth / 2).roundToInt()
        val capsT = (resources.getDimensionPixelOffset(
            R.dimen.onrewind_controller_filter_text_top_margin)
        )
        val capsR = text.measuredWidth + capsL
        val capsB = text.measuredHeight + capsT

        text.layout(capsL, capsT, capsR, capsB)

        @Suppress("LocalVariableName")
        val CC = sqrt(2f)

        // (outerRadius + cornerRadius)/√2 is the x and y offset of the 45° point on the outline,
        // including the stroke. The label bottom and an offset are subtracted from it: with
        // outerRadius 190, cornerRadius 10, capsB 60 and an offset of 20, the result is 141.4 − 80
        // ≈ 61.4.
        maxSize = (outerRadius + cornerRadius) / CC - capsB - resources.getDimensionPixelOffset(R.dimen.onrewind_controller_filter_image_bottom_offset)

        iconCx = textViewCenter
        // The icon sits below the label plus a margin, centred on the same x as the label.
        iconCy = capsB + resources.getDimensionPixelOffset(R.dimen.onrewind_controller_filter_text_bottom_margin) + maxSize / 2
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
        // Alpha 179 of 255 draws the icon at about 70% opacity.
        drawIcon(canvas, iconCx, iconCy, maxSize, 179)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        calculateViewShape()

        // UNSPECIFIED lets the label take its natural size.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        text.measure(childWidthSpec, childHeightSpec)
    }

    private fun calculateViewShape() {
        /*
            (0; 0)
             .----------------
             |             |
             |             V
             |             1/  .- Start position
             |               /  |
             |              / __/.-' - First round corner arc.
             |             /.'  /   This points corresponds to the intersection of the tanges to corners
             |            |.'__/    and the conrner's arc.
             |            .-´
             `--> Second round corner arc.
         */
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()

        // The circle's centre is the top-right corner, so the wedge fans out toward the
        // bottom-left.
        cx = w
        cy = 0f

        val l = paddingLeft.toFloat()
        val r = paddingRight.toFloat()
        val t = paddingTop.toFloat()
        val b = paddingBottom.toFloat()

        // The radius is the smaller of the distances to the two inset corner points, so the arc
        // fits within both the horizontal and the vertical padding. For a 200×200 view with no
        // padding and cornerRadius 10, both are hypot(190, 10) ≈ 190.3.
        outerRadius = kotlin.math.min(hypotFloat(w - l - cornerRadius, t + cornerRadius), hypotFloat(r + cornerRadius, h - b - cornerRadius))
        innerRadius = 0f

        // Angles start at the +x axis and turn clockwise, so 90° points down. The arc starts
        // startDegree past straight down so that it stays r + cornerRadius from the right edge,
        // and it stops t + cornerRadius below the top. In the example above, about 3.0° gives a
        // start of 93° and a sweep of about 84°.
        val startDegree = (asin((r + cornerRadius).toDouble() / outerRadius) * 180 / Math.PI).toFloat()
        val sweepDegree = 90f - startDegree - (asin((t + cornerRadius).toDouble() / outerRadius) * 180 / Math.PI).toFloat()

        rect.set(-outerRadius, -outerRadius, outerRadius, outerRadius)
        rect.offset(cx, cy)
        path.reset()
        path.arcTo(rect, 90f + startDegree, sweepDegree, false)

        // The line runs to the corner inset by padding and corner radius, and close joins it back
        // to the arc's start, which forms the wedge's two straight sides.
        path.lineTo(cx - r - cornerRadius, cy + t + cornerRadius)

        path.close()
    }

}
