/*
 * Sets the spacing around each tile in the recordings list. On tablets it works out offsets from
 * the adapter position and view type so tiles alternate by parity, with half gaps between
 * neighbours and a full gap below each tile. The rating row (view type 0) gets only vertical half
 * gaps. On other devices it falls back to DividerItemDecoration's own offsets.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils

/**
 * Custom item decoration for the recording tiles. On tablet the tiles get custom margins,
 * on phone the default divider offsets are used.
 */
class MyVideosRecordingItemDecoration(context: Context, orientation: Int) :
    DividerItemDecoration(context, orientation) {

    private val margin = context.resources.getDimensionPixelSize(R.dimen.my_videos_divider_size)
    /**
     * Integer division, so an odd margin loses a pixel (for example 15 gives 7).
     */
    private val halfMargin = margin / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (DeviceUtils.isTablet(view.context)) {
            val itemPosition = parent.getChildAdapterPosition(view)
            val itemViewType = parent.adapter?.getItemViewType(itemPosition)
            // view type 0 is the rating component
            if (itemViewType != null && itemViewType == 0) {
                outRect.set(0, halfMargin, 0, halfMargin)
            } else {
                // Position of the first recording: 1 when the rating row sits at position 0,
                // otherwise 0.
                val ratingViewPos = if (parent.adapter?.getItemViewType(0) == 0) 1 else 0

                when (itemPosition) {
                    // The first two recordings get a half-margin top offset, which the later tiles
                    // do not.
                    ratingViewPos -> outRect.set(0, halfMargin, halfMargin, margin)
                    ratingViewPos + 1 -> outRect.set(halfMargin, halfMargin, 0, margin)
                    else -> if (itemPosition % 2 == ratingViewPos) {
                        outRect.set(0, 0, halfMargin, margin)
                    } else {
                        outRect.set(halfMargin, 0, 0, margin)
                    }
                }
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
