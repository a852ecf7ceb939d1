/*
 * Places LineupItemView children at fractional positions on a pitch. Setting data first matches
 * the child count to the list, then binds each child to its player and stores that player as the
 * child's tag. onLayout reads the tag to position the child, so binding must happen before layout.
 * With isHomeLayout false, the container is scaled by -1 around its center, and each child is
 * scaled by the same factor around its own center, which keeps its content upright.
 */
package com.galvimex.onrewind.ui.stats.football.lineups.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galvimex.onrewind.ui.stats.football.lineups.entity.PlayerInfoUI

class LineupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var isHomeLayout = true
        set(value) {
            field = value
            scaleX = layoutScale
            scaleY = layoutScale
            requestLayout()
        }

    var data: List<PlayerInfoUI> = listOf()
        set(value) {
            field = value
            populateViews()
            bindData()
            requestLayout()
        }

    private fun bindData() {
        data.forEachIndexed { position, playerInfo ->
            val playerView = getChildAt(position) as? LineupItemView
            playerView?.data = playerInfo
            playerView?.tag = playerInfo
        }
    }

    private val layoutScale: Float
        get() = if (isHomeLayout) 1f else -1f

    private fun populateViews() {
        // remove extra views
        if (childCount > data.size) {
            // Removes from the last child downwards so the indices of the remaining children stay
            // valid.
            for (i in childCount - 1 downTo data.size) {
                removeView(getChildAt(i))
            }
        }
        if (childCount < data.size) {
            // The range runs from childCount + 1 to size, which adds size minus childCount views;
            // for example, 2 children and 5 players add 3.
            for (i in childCount.inc()..data.size step 1) {
                val view = LineupItemView(context)
                addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        (0 until childCount).forEach {
            val view = getChildAt(it)
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f
            // This counter-scale cancels the container's flip for the child's own content.
            view.scaleX = layoutScale
            view.scaleY = layoutScale
            val position = view.tag as PlayerInfoUI
            val halfPlayerWidth = view.measuredWidth / 2
            val halfPlayerHeight = view.measuredHeight / 2
            val positionX = width * position.positionX
            val positionY = height * position.positionY
            // Centers the child on its point: width 1000, positionX 0.25 and measuredWidth 80 give
            // a left edge of 250 - 40 = 210.
            val viewLeftPosition = (positionX - halfPlayerWidth).toInt()
            val viewTopPosition = (positionY - halfPlayerHeight).toInt()
            view.layout(
                viewLeftPosition,
                viewTopPosition,
                viewLeftPosition + view.measuredWidth,
                viewTopPosition + view.measuredHeight
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With the pivot at the center, the -1 scale mirrors the pitch within its own bounds.
        pivotX = w / 2f
        pivotY = h / 2f
    }
}
