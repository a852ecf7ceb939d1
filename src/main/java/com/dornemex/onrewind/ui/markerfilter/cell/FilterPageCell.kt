/*
 * Shows one page of filter cells as a grid inside its own RecyclerView. The view binding keeps one
 * CompositeAdapter for as long as it lives, and every bind hands that adapter the page's cells and
 * a fresh four-column layout manager. A tap on a filter goes to that filter's own cell, while the
 * page's root reports the whole page.
 */
package com.dornemex.onrewind.ui.markerfilter.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindPeriodSelectorViewPageBinding
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.ui.markerfilter.entity.FilterPageUi
import com.dornemex.onrewind.ui.util.NonScrollableGridLayoutManager
import com.jalrelix.compositeadapter.adapter.CompositeAdapter

/**
 * One page of the marker filter: a fixed grid of four filters a row. A tap beside the filters
 * closes the filter.
 */
data class FilterPageCell(
    override val data: FilterPageUi,
    override val onClickListener: ((FilterPageUi) -> Unit)?
) : ViewBindingCell<FilterPageUi>() {

    /**
     * The items' ids are joined with ", ": items "challenger:1" and "markerType:2" give
     * "challenger:1, markerType:2", so two pages with the same items in the same order share an
     * id.
     */
    override val uniqueId: String = data.items.joinToString { it.uniqueId }

    override val layoutId: Int = R.layout.onrewind_period_selector_view_page

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindPeriodSelectorViewPageBinding.inflate(inflater, parent, false).apply {
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            pageRecycler.adapter = CompositeAdapter()
        }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindPeriodSelectorViewPageBinding).apply {
            pageRecycler.layoutManager = NonScrollableGridLayoutManager(root.context, 4, RecyclerView.VERTICAL, false)
            (pageRecycler.adapter as CompositeAdapter).submitList(data.items)
            root.setOnClickListener { onClickListener?.invoke(data) }
        }
    }
}
