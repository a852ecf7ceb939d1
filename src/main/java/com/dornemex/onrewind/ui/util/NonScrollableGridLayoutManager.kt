/*
 * A GridLayoutManager that reports it cannot scroll in either direction, so the RecyclerView lays
 * items out in a grid but does not scroll them.
 */
package com.dornemex.onrewind.ui.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NonScrollableGridLayoutManager(
    context: Context, spanCount: Int,
    orientation: Int, reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

}
