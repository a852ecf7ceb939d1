/*
 * Lays out one page of periods in an eight-column grid inside its own RecyclerView. The binding
 * keeps one CompositeAdapter, and every bind builds a layout manager whose span lookup gives a
 * period two columns and a filler as many columns as its count. Page items are typed Any, so each
 * one is cast to a cell.
 */
package com.dornemex.onrewind.ui.periodselector.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindPeriodSelectorViewPageBinding
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.ui.periodselector.entity.PeriodPageUi
import com.dornemex.onrewind.ui.util.NonScrollableGridLayoutManager
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell

/**
 * One page of the period selector: a fixed grid of four periods a row (a period spans two columns,
 * a filler one column for each missing period). A tap beside the periods closes the selector.
 */
class PeriodPageCell(
    override val data: PeriodPageUi,
    override val onClickListener: ((PeriodPageUi) -> Unit)?
) : ViewBindingCell<PeriodPageUi>() {

    /**
     * Throws ClassCastException if any item is not a cell.
     */
    override val uniqueId: String = data.items.joinToString { (it as Cell<*, *>).uniqueId }

    override val layoutId: Int = R.layout.onrewind_period_selector_view_page

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindPeriodSelectorViewPageBinding.inflate(inflater, parent, false).apply {
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            pageRecycler.adapter = CompositeAdapter()
        }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindPeriodSelectorViewPageBinding).apply {
            val cells = data.items.map { it as Cell<*, *> }
            // A new layout manager is made on each bind because its span lookup holds this page's
            // cells; otherwise a recycled page view would size its items by the previous page.
            pageRecycler.layoutManager = NonScrollableGridLayoutManager(root.context, SPAN_COUNT, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // For example, fillers of 2 on both sides of two periods fill one row: 2 + 2 +
                    // 2 + 2 = 8 columns. A position outside the list falls back to a period's
                    // span.
                    override fun getSpanSize(position: Int): Int =
                        (cells.getOrNull(position) as? PeriodFillerCell)?.data ?: ITEM_SPAN
                }
            }
            (pageRecycler.adapter as CompositeAdapter).submitList(cells)
            root.setOnClickListener { onClickListener?.invoke(data) }
        }
    }

    private companion object {
        const val ITEM_SPAN = 2
        const val SPAN_COUNT = 4 * ITEM_SPAN
    }
}
