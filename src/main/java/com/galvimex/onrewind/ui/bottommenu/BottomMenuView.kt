/*
 * Bottom menu as a RecyclerView that lays items out side by side in a single grid row and passes
 * item clicks on to onBottomItemClickListener. setItems hands the list to the adapter and then
 * resizes the grid to match it.
 */
package com.galvimex.onrewind.ui.bottommenu

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BottomMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val itemAdapter = BottomMenuAdapter()

    init {
        overScrollMode = OVER_SCROLL_NEVER
        // Starts with five columns until setItems supplies the real item count.
        layoutManager = AutoMeasureOffGridLayoutManager(context, 5)
        adapter = itemAdapter
        itemAdapter.setItemClickListener {
            // Nothing happens on click while no listener is set.
            onBottomItemClickListener?.onClick(it.item)
        }
    }

    fun setItems(items: List<BottomMenuItemViewState>?) {
        itemAdapter.submitList(items)
        updateRowsCount(items?.size ?: 0)
    }

    // One grid column per menu item
    private fun updateRowsCount(itemsCount: Int) {
        // An empty or null list keeps the previous span count, because GridLayoutManager rejects a
        // span count below one.
        if (itemsCount <= 0) return
        (layoutManager as AutoMeasureOffGridLayoutManager).spanCount = itemsCount
    }

    private class AutoMeasureOffGridLayoutManager(context: Context, spanCount: Int)
        : GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false) {
        override fun isAutoMeasureEnabled() = false
    }

    var onBottomItemClickListener: OnBottomItemClickListener? = null

    interface OnBottomItemClickListener {
        fun onClick(item: BottomMenuItemViewState)
    }
}
