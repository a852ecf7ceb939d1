/*
 * Draws a ring-segment button whose band is thikness wide, curved around the top-right corner. All
 * geometry is computed in onDraw, so the radii used for hit testing are those from the last draw.
 * The path runs along the outer arc, steps across the band, returns along the inner arc and
 * closes. The icon is centred on the band at 45°. The radii are set so that the stroke from the
 * base paint brings the visible band out to thikness.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view.buttons

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.dornemex.onrewind.R
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos

internal class LikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.controlLikeButtonStyle,
    defStyleRes: Int = R.style.Widget_ArcView_Like
) : ArcView(context, attrs, defStyleAttr, defStyleRes) {


    override fun onDraw(canvas: Canvas) {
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
             `--> Second round corner arc. .-.           .-`> Corner round arc.
                                          /   \         /
                                         ----------------     <- Start position and the shape's begining.
             */

        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()

        cx = w
        cy = 0f

        val l = paddingLeft.toFloat()
        val r = paddingRight.toFloat()
        val t = paddingTop.toFloat()
        val b = paddingBottom.toFloat()

        path.apply {
            reset()
        }

        outerRadius = kotlin.math.min(hypotFloat(w - l - cornerRadius, t + cornerRadius), hypotFloat(r + cornerRadius, h - b - cornerRadius))
        // The stroke adds cornerRadius on each side, so the path band is thikness −
        // 2·cornerRadius: a thikness of 100 with a cornerRadius of 10 gives radii 80 apart.
        innerRadius = outerRadius - (thikness - 2 * cornerRadius)

        val startDegree = (asin((r + cornerRadius).toDouble() / outerRadius) * 180 / Math.PI).toFloat()
        val sweepDegree = 90f - startDegree - (asin((t + cornerRadius).toDouble() / outerRadius) * 180 / Math.PI).toFloat()

        rect.set(-outerRadius, -outerRadius, outerRadius, outerRadius)
        rect.offset(cx, cy)
        path.arcTo(rect, 90f + startDegree, sweepDegree, false)

        // Steps horizontally across the band from the outer arc's end toward the inner arc.
        path.rLineTo(thikness - 2 * cornerRadius, 0f)


        // The inner arc's end angles are measured against the inner radius with the same insets,
        // but with the top and right insets swapped because this arc is walked in reverse.
        val innerStartDegree = (asin((t + cornerRadius).toDouble() / innerRadius) * 180 / Math.PI).toFloat()
        val innerSweepDegree = 90f - innerStartDegree - (asin((r + cornerRadius).toDouble() / innerRadius) * 180 / Math.PI).toFloat()

        rect.set(-innerRadius, -innerRadius, innerRadius, innerRadius)
        rect.offset(cx, cy)

        // The negative sweep walks the inner arc counter-clockwise, back toward the bottom, so the
        // path closes into one band.
        path.arcTo(rect, 180f - innerStartDegree, -innerSweepDegree, false)


        path.close()


        canvas.drawPath(path, paint)

        // The icon's radius is midway across the band, and cos 45° gives equal x and y offsets on
        // the diagonal: with radii 190 and 110 it sits about 106 left of and below the corner.
        val iconDistFromCenter = (outerRadius + innerRadius) / 2f * cos(PI/4).toFloat()
        // The icon fills 80% of the band's width.
        val iconDesiredSize = (outerRadius - innerRadius) * .8f

        drawIcon(canvas, cx - iconDistFromCenter, cy + iconDistFromCenter, iconDesiredSize)
    }
}
