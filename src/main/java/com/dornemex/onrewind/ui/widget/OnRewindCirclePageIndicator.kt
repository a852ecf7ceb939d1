/*
 * Draws one dot per adapter item of a linked RecyclerView and fills the dot of the current page.
 * setRecyclerView links the list and installs a scroll listener. Each scroll event recomputes the
 * page from the layout manager and redraws only when the page changes. pageCount is read from the
 * adapter at draw time, so notifyDataSetChanged must be called when the item count changes for the
 * dots to refresh.
 */
package com.dornemex.onrewind.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.withStyledAttributes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.R
import com.dornemex.onrewind.ui.util.dpToPx

/**
 * A row of dots under a paged RecyclerView: one dot a page, the current page filled. Nothing is
 * drawn while there are fewer pages than minCountToDraw.
 */
class OnRewindCirclePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    /**
     * The default radius of 3 dp, in pixels, can be replaced by the onrewind_radius attribute. The
     * spacing between dots follows from it.
     */
    private var radius = 3F.dpToPx()
    /**
     * With the default of 2, a single page draws no dot at all.
     */
    private var minCountToDraw = 2
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    var currentPage = 0
        private set

    /**
     * Zero until a RecyclerView with an adapter is linked.
     */
    val pageCount: Int
        get() = recyclerView?.adapter?.itemCount ?: 0

    init {
        context.withStyledAttributes(attrs, R.styleable.OnRewindCirclePageIndicator, defStyleAttr) {
            radius = getDimension(R.styleable.OnRewindCirclePageIndicator_onrewind_radius, radius)
            minCountToDraw = getInt(R.styleable.OnRewindCirclePageIndicator_onrewind_minCountToDraw, minCountToDraw)
            fillPaint.color = getColor(R.styleable.OnRewindCirclePageIndicator_onrewind_fillColor, fillPaint.color)
            pagePaint.color = getColor(R.styleable.OnRewindCirclePageIndicator_onrewind_pageColor, pagePaint.color)
        }
    }

    fun setPageColor(color: Int) {
        pagePaint.color = color
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    /**
     * Each call adds a new scroll listener to the given view, and then syncs the page and redraws
     * at once.
     */
    fun setRecyclerView(view: RecyclerView) {
        recyclerView = view
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = updateCurrentPage()

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = updateCurrentPage()
        })
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        updateCurrentPage()
        invalidate()
    }

    private fun updateCurrentPage() {
        // Works only with a LinearLayoutManager. With any other manager, currentPage is left as it
        // is.
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        // Prefers the first fully visible item. During a swipe, when none is fully visible (-1),
        // it falls back to the first partly visible one. If both are -1, as with an empty list,
        // the page is left unchanged.
        val position = manager.findFirstCompletelyVisibleItemPosition().takeIf { it >= 0 }
            ?: manager.findFirstVisibleItemPosition()
        if (position >= 0 && position != currentPage) {
            currentPage = position
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count < minCountToDraw) return
        // Dot centres are spaced 4 radii apart and the row is centred. For example, width 300,
        // radius 6 and 3 pages give a gap of 24, startX = (300 - 48) / 2 = 126, and centres at
        // 126, 150 and 174.
        val gap = radius * 4
        val startX = (width - (count - 1) * gap) / 2
        val cy = height / 2F
        for (i in 0 until count) {
            canvas.drawCircle(startX + i * gap, cy, radius, if (i == currentPage) fillPaint else pagePaint)
        }
    }
}
