/*
 * A base ViewGroup for circular-segment control buttons. It holds a fill colour list and an icon,
 * and keeps both in step with the view's drawable state. It also holds shared geometry (centre,
 * inner and outer radius, corner radius) that subclasses compute before drawing. The paint fills
 * and strokes with round joins at twice the corner radius, so the stroke grows each path outward
 * by cornerRadius and rounds its corners. Touches are accepted only when the down event lands in
 * the ring between innerRadius and outerRadius around (cx, cy). drawIcon scales and centres the
 * icon for subclasses.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.dornemex.onrewind.R

internal abstract class ControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    var color: ColorStateList? = null
        set(value) {
            // Changing the colour list updates the paint colour at once and schedules a redraw.
            field = value
            updateBackgroundColor()
            postInvalidateOnAnimation()
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            // A new icon takes the current state right away, so it matches the pressed or enabled
            // look without waiting for a state change.
            field?.setState(drawableState)
            postInvalidateOnAnimation()
        }

    /**
     * Set by subclasses during measure or draw; onTouchEvent reads these fields, so hit testing
     * uses the most recently computed shape.
     */
    protected var cx = 0f

    protected var cy = 0f

    protected var innerRadius = 0f

    protected var outerRadius = 0f

    protected var cornerRadius = 10f
        set(value) {
            field = value
            // The stroke stays at twice the corner radius, so the drawn outline reaches
            // cornerRadius beyond the path on every side.
            paint.strokeWidth = 2 * field
        }

    protected open val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    protected val path = Path()

    protected val rect = RectF()

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateBackgroundColor()
        // The background colour may have changed with the state, so a redraw is always requested.
        icon?.setState(this.drawableState)
        invalidate()
    }

    private fun updateBackgroundColor() {
        // Falls back to black when there is no colour list or the current state has no match.
        paint.color = color?.getColorForState(this.drawableState, Color.BLACK) ?: Color.BLACK
    }

    init {
        // A ViewGroup skips onDraw by default; subclasses draw their shape in onDraw, so drawing
        // is switched on.
        setWillNotDraw(false)

        context.obtainStyledAttributes(
            attrs, R.styleable.ControlView, defStyleAttr, defStyleRes
        ).apply {
            color = getColorStateList(R.styleable.ControlView_controlButtonColor)
            updateBackgroundColor()
            icon = getDrawable(R.styleable.ControlView_controlButtonIcon)
            cornerRadius =
                getDimension(R.styleable.ControlView_controlButtonRoundCornersRadius, 10f)

            recycle()
        }
    }

    @Suppress("SameParameterValue")
    protected fun hypotFloat(x: Float, y: Float) = kotlin.math.hypot(x.toDouble(), y.toDouble()).toFloat()

    @Suppress("SameParameterValue")
    protected fun drawIcon(canvas: Canvas, cx: Float, cy: Float, desiredSize: Float, alpha: Int = 255) {
        val icon = this.icon ?: return

        // The scale makes the longer side equal desiredSize: a 48×24 icon with desiredSize 36 gets
        // scale 0.75 and is drawn at 36×18.
        val drawScale = desiredSize / kotlin.math.max(icon.intrinsicWidth, icon.intrinsicHeight)

        val iconDrawnWidth = drawScale * icon.intrinsicWidth
        val iconDrawnHeight = drawScale * icon.intrinsicHeight

        val iconDrawnHalfWidth = iconDrawnWidth / 2f
        val iconDrawnHalfHeight = iconDrawnHeight / 2f

        // The bounds are truncated to whole pixels around (cx, cy).
        icon.setBounds(
            (cx - iconDrawnHalfWidth).toInt(),
            (cy - iconDrawnHalfHeight).toInt(),
            (cx + iconDrawnHalfWidth).toInt(),
            (cy + iconDrawnHalfHeight).toInt()
        )

        icon.alpha = alpha

        icon.draw(canvas)
    }

    private var isTouchedInside = false

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // The hit test runs only on ACTION_DOWN, and the rest of the gesture follows that result.
        // The squared distance is compared with the squared radii, so no square root is needed.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val distX = event.x - cx
            val distY = event.y - cy
            val dist2 = distX * distX + distY * distY
            isTouchedInside = innerRadius * innerRadius <= dist2 && dist2 <= outerRadius * outerRadius
        }
        return if (isTouchedInside)
            super.onTouchEvent(event)
        else
            false
    }

    /**
     * Children are not positioned here; subclasses that add child views override this.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

    }
}
