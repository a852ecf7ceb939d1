/*
 * Base cell for one handball stats page, backed by a TabUiState. It takes the cell's unique id and
 * tab title from that state, passes select through to it, and leaves only view-holder creation and
 * layoutId to subclasses. Neither bind method writes anything into the holder's view.
 */
package com.dornemex.onrewind.ui.stats.handball.cells

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.ui.stats.common.Selectable
import com.dornemex.onrewind.ui.stats.common.TabTitleProvider
import com.dornemex.onrewind.ui.stats.handball.HandballStatsViewModel
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration

abstract class HandballTabCell(override val data: HandballStatsViewModel.TabUiState) : Cell<HandballStatsViewModel.TabUiState, RecyclerView.ViewHolder>, Selectable, TabTitleProvider {

    companion object {
        /**
         * One private marker object: getChangePayload always returns it, and the payload bind only
         * reports whether it is in the list.
         */
        private val PAYLOAD = Any()
    }

    override val decoration: ItemDecoration? = null

    override val onClickListener: ((HandballStatsViewModel.TabUiState) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Comes from the tab's id, so two cells for tabs with the same id share a uniqueId.
     */
    override val uniqueId: String get() = data.id

    override fun getTitle(context: Context): String = data.name.text.getString(context)

    override fun select(): Unit = data.select()

    override fun getChangePayload(newItem: Cell<*, *>): Any = PAYLOAD

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>): Boolean {
        return payloads.contains(PAYLOAD)
    }

    class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // Makes every page view match its parent in width and height.
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
