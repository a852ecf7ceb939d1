/*
 * Base for the round media-control buttons: it loads color, icon and corner radius from styled
 * attributes, keeps the paint color and icon in step with the drawable state, and accepts touches
 * only inside a ring. Subclasses fill cx, cy, outerRadius, innerRadius and path from their size,
 * then draw with paint and drawIcon; onTouchEvent tests against those same fields.
 */
package com.galvimex.onrewind.mediacontroller.view.buttons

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
import com.galvimex.onrewind.R
import kotlin.math.hypot

abstract class ControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    protected var outerRadius = 0f
    protected var innerRadius = 0f
    protected var cx = 0f
    protected var cy = 0f

    protected var cornerRadius = 10f
        set(value) {
            field = value
            // With FILL_AND_STROKE the outline grows by half the stroke, so cornerRadius 10 gives
            // a 20 px stroke that rounds corners by 10 and pushes the shape 10 px past path;
            // subclasses inset the path to match.
            paint.strokeWidth = 2 * cornerRadius
        }
    protected val path = Path()
    protected val rect = RectF()
    protected open val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    var color: ColorStateList? = null
        set(value) {
            field = value
            updateBackgroundColor()
            postInvalidateOnAnimation()
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            value?.state = drawableState
            postInvalidateOnAnimation()
        }

    /**
     * Set on ACTION_DOWN and reused for the whole gesture, so moves and the up event follow the
     * down decision.
     */
    private var isTouchedInside = false

    init {
        setWillNotDraw(false)

        context.obtainStyledAttributes(attrs, R.styleable.ControlView, defStyleAttr, defStyleRes).apply {
            // The setter also sets the paint color, so it is right before the first state change.
            color = getColorStateList(R.styleable.ControlView_controlButtonColor)
            icon = getDrawable(R.styleable.ControlView_controlButtonIcon)
            cornerRadius = getDimension(R.styleable.ControlView_controlButtonRoundCornersRadius, cornerRadius)

            recycle()
        }
    }

    private fun updateBackgroundColor() {
        // Black when no list is set or the list has no entry for the state.
        val color = color?.getColorForState(drawableState, Color.BLACK) ?: Color.BLACK
        paint.color = color
    }

    protected fun drawIcon(canvas: Canvas, cx: Float, cy: Float, maxSize: Float, maxAlpha: Int = 255) {
        icon?.let {
            val intrinsicWidth = it.intrinsicWidth
            val intrinsicHeight = it.intrinsicHeight
            // The longer intrinsic side becomes maxSize: a 24x12 icon with maxSize 48 gets scale 2
            // and bounds cx-24..cx+24, cy-12..cy+12.
            val scale = maxSize / maxOf(intrinsicWidth, intrinsicHeight)
            val w = intrinsicWidth * scale / 2
            val h = intrinsicHeight * scale / 2
            it.setBounds((cx - w).toInt(), (cy - h).toInt(), (cx + w).toInt(), (cy + h).toInt())
            it.alpha = maxAlpha
            it.draw(canvas)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateBackgroundColor()
        invalidate()
        icon?.let {
            if (it.setState(drawableState)) invalidate()
        }
    }

    protected fun hypotFloat(x: Float, y: Float) = hypot(x.toDouble(), y.toDouble()).toFloat()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val eventX = event.x
            val eventY = event.y
            // Squared distance avoids a square root: center (100,0), radii 40 and 80, touch
            // (50,30) gives 3400, which lies between 1600 and 6400, so it counts as inside.
            val touchRadius = (eventX - cx) * (eventX - cx) + (eventY - cy) * (eventY - cy)
            isTouchedInside = innerRadius * innerRadius <= touchRadius &&
                    touchRadius <= outerRadius * outerRadius
        }
        return if (isTouchedInside) {
            super.onTouchEvent(event)
        } else false
    }
}
