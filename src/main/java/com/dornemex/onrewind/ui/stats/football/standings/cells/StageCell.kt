/*
 * Shows one standings stage as a cell whose view is a nested vertical RecyclerView built in code.
 * The holder keeps the CompositeAdapter created with that RecyclerView. Binding only submits the
 * stage's item cells to that adapter, so the nested list always mirrors `data.items`.
 */
package com.dornemex.onrewind.ui.stats.football.standings.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.R
import com.dornemex.onrewind.ui.stats.football.standings.entity.StageInfoUI
import com.dornemex.onrewind.ui.util.dpToPx
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration

internal class StageCell(
        override val data: StageInfoUI
) : Cell<StageInfoUI, StageCell.Holder> {

    override val layoutId: Int = 321

    /**
     * Identity comes from the stage's id, not from its items.
     */
    override val uniqueId: String = data.id

    override val onClickListener: ((StageInfoUI) -> Unit)? = null

    override val decoration: ItemDecoration? = null

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The holder's adapter is reused across binds; each bind replaces its whole list with this
        // stage's items.
        holder.adapter.submitList(data.items)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): Holder {
        val adapter = CompositeAdapter()
        // The bottom padding equals the shadow height, so the last row can sit clear of the
        // shadow.
        val bottomShadow = parent.resources.getDimensionPixelOffset(R.dimen.onrewind_stats_standings_bottom_shadow_height)
        val recyclerView = RecyclerView(parent.context).apply {
            // Rows scroll through the top and bottom padding instead of being clipped at its edge.
            clipToPadding = false
            // Keeps the existing left and right padding, with 14dp on top and the shadow height at
            // the bottom.
            setPadding(paddingLeft, 14.dpToPx(), paddingRight, bottomShadow)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(parent.context)
            this.adapter = adapter
        }
        return Holder(recyclerView, adapter)
    }

    /**
     * Holds the adapter so `onBindViewHolder` can submit items without searching the view.
     */
    class Holder(
            recyclerView: RecyclerView,
            val adapter: CompositeAdapter
    ) : RecyclerView.ViewHolder(recyclerView)

}
