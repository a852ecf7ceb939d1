/*
 * Places one LineupItemView per player of the assigned FootballFieldLineupUi at fractional
 * positions over its own area. Setting state scales the whole view, grows or shrinks the child
 * list to the player count, and binds each player to its child as both data and tag. It then
 * requests layout, and onLayout reads each tag back to place that child. Children are positioned
 * directly, without the FrameLayout's own placement.
 */
package com.dornemex.onrewind.ui.stats.football.lineups.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dornemex.onrewind.feature.stats.football.lineup.FootballFieldLineupUi
import com.dornemex.onrewind.feature.stats.football.lineup.FootballFieldPlayerUi

class LineupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // The away lineup is drawn mirrored
    private val layoutScale: Float
        get() = if (state?.isHome == true) 1f else -1f

    private val players: List<FootballFieldPlayerUi>
        get() = state?.players ?: emptyList()

    var state: FootballFieldLineupUi? = null
        set(value) {
            field = value
            updateScale()
            populateViews()
            bindData()
            requestLayout()
        }

    private fun populateViews() {
        if (childCount > players.size)
            for (i in childCount - 1 downTo players.size)
                removeView(getChildAt(i))

        if (childCount < players.size)
            // The range is computed once and adds players.size minus childCount views; 3 children
            // and 11 players give the range 4..11, which is eight additions.
            for (i in childCount + 1..players.size)
                addView(
                    LineupItemView(context),
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
    }

    private fun bindData() {
        players.forEachIndexed { index, playerData ->
            with(getChildAt(index) as? LineupItemView) {
                this?.data = playerData
                this?.tag = playerData
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Centring the pivot makes the -1 scale on both axes turn the away lineup 180 degrees in
        // place. Each child gets the same scale about its own centre in onLayout, so its content
        // reads upright again.
        pivotX = w / 2f
        pivotY = h / 2f
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        repeat(childCount) { index ->
            val view = getChildAt(index)
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f
            view.scaleX = layoutScale
            view.scaleY = layoutScale
            val player = view.tag as FootballFieldPlayerUi
            // Centres the child on the given fraction of the view's size; a width of 1000,
            // positionX 0.25 and a measured width of 80 give a left edge of 210.
            val childLeft = width.times(player.positionX) - view.measuredWidth / 2
            val childTop = height.times(player.positionY) - view.measuredHeight / 2
            view.layout(
                childLeft.toInt(),
                childTop.toInt(),
                childLeft.toInt() + view.measuredWidth,
                childTop.toInt() + view.measuredHeight
            )
        }
    }

    private fun updateScale() {
        scaleX = layoutScale
        scaleY = layoutScale
    }

}
