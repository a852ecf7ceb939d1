/*
 * Serves as the base for the football stats tab pages. Each cell wraps one tab's UI state, takes
 * its identity from the tab id, passes selection on to that state and reads the tab title from it.
 * Subclasses only create their page view, since binding writes nothing into it.
 */
package com.dornemex.onrewind.ui.stats.football.cells

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.ui.stats.common.Selectable
import com.dornemex.onrewind.ui.stats.common.TabTitleProvider
import com.dornemex.onrewind.ui.stats.football.FootballStatsViewModel
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration

abstract class TabCell(override val data: FootballStatsViewModel.TabUiState) :
    Cell<FootballStatsViewModel.TabUiState, RecyclerView.ViewHolder>,
    Selectable,
    TabTitleProvider {

    override val onClickListener: ((FootballStatsViewModel.TabUiState) -> Unit)? = null
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ): Boolean {
        // Returns true only when the payloads hold the marker that getChangePayload hands out.
        return payloads.contains(PAYLOAD)
    }

    override val uniqueId: String
        get() = data.id

    /**
     * Every change gives this same marker, which the payload bind above checks for.
     */
    override fun getChangePayload(newItem: Cell<*, *>): Any? = PAYLOAD

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // nothing
    }

    override val decoration: ItemDecoration? = null

    override fun select() {
        data.select()
    }

    override fun getTitle(context: Context): String {
        return data.name.text.getString(context)
    }

    class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The page view is created in code with no layout params, so these set it to fill its
            // parent both ways.
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    companion object {

        /**
         * Any compares by identity, so no other payload object can equal this one.
         */
        private val PAYLOAD = Any()
    }


}
