/*
 * Spaces recording rows on tablets as a two-column grid with an optional full-width header of view
 * type 0. It splits the divider dimension so that two adjacent columns together get one full
 * margin. On other devices it falls back to the standard divider offsets.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils

class MyVideosRecordingItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {
    private val margin = context.resources.getDimensionPixelSize(R.dimen.my_videos_divider_size)
    /**
     * This is integer division, so an odd dimension such as 15 px gives 7 px per side.
     */
    private val  halfMargin = margin / 2;

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (DeviceUtils.isTablet(view.context)) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter
            val viewType = adapter?.getItemViewType(childAdapterPosition)
            // Items shift by one when the list starts with a header (view type 0)
            val headerOffset =
                if (viewType != null && viewType==0)
                    0
                else
                    if (adapter != null && adapter.getItemViewType(0) == 0) 1 else 0

            // With a header at position 0, headerOffset is 1. Item 1 gets the left-column
            // first-row offsets and item 2 the right-column ones. After that, odd positions such
            // as 3 go left and even ones such as 4 go right. Without a header the parity flips.
            when {
                viewType == 0 ->
                    outRect.set(0, halfMargin, 0, halfMargin)
                childAdapterPosition == headerOffset ->
                    outRect.set(0, halfMargin, halfMargin, margin)
                childAdapterPosition == headerOffset + 1 ->
                    outRect.set(halfMargin, halfMargin, 0, margin)
                childAdapterPosition % 2 == headerOffset ->
                    outRect.set(0, 0, halfMargin, margin)
                else ->
                    outRect.set(halfMargin, 0, 0, margin)
            }

        } else { super.getItemOffsets(outRect, view, parent, state) }
    }
}
