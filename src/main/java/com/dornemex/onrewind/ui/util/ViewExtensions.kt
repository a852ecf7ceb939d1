/*
 * Extensions that color a page indicator from its shared model and read a RecyclerView's first
 * visible position.
 */
package com.dornemex.onrewind.ui.util

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.kmm.ui.PageIndicatorKMM
import com.dornemex.onrewind.ui.widget.OnRewindCirclePageIndicator

internal fun OnRewindCirclePageIndicator.setColors(indicator: PageIndicatorKMM) {
    setPageColor(ContextCompat.getColor(context, indicator.unselected.colorResId))
    setFillColor(ContextCompat.getColor(context, indicator.selected.colorResId))
}

/**
 * Returns -1 for layout managers without this lookup; findFirstVisibleItemPosition also returns
 * -1, NO_POSITION, when no item is visible.
 */
fun RecyclerView.getFirstVisibleItem(): Int {
    return when (val layoutManager = layoutManager) {
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        else -> -1
    }
}
