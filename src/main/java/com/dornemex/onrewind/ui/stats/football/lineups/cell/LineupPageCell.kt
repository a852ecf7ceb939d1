/*
 * Renders one lineup page as a two-column grid of player cells inside a nested RecyclerView that
 * is built in code rather than inflated. onCreateViewHolder creates that RecyclerView with its own
 * CompositeAdapter and keeps both in the Holder. Each bind maps data.players to PlayerCell items
 * and submits them to the inner adapter. Every change is reported with the same payload, so
 * updates take the partial-bind path and reuse the existing grid.
 */
package com.dornemex.onrewind.ui.stats.football.lineups.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupPageUi
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupPlayerUi
import com.dornemex.onrewind.ui.stats.football.lineups.util.LineupBitmapIconProvider
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration

internal class LineupPageCell(
    override val data: FootballLineupPageUi,
    private val iconProvider: LineupBitmapIconProvider
) : Cell<FootballLineupPageUi, LineupPageCell.Holder> {

    companion object {
        private val PAYLOAD = Any()
    }

    /**
     * Pages are matched across updates by their type, so two pages of the same type in one list
     * would share an identity.
     */
    override val uniqueId = data.type.toString()

    override val decoration: ItemDecoration? = null

    override val onClickListener: ((Any?) -> Unit)? = null

    override val layoutId = 123

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): Holder {
        val innerCompositeAdapter = CompositeAdapter()
        val recyclerView = RecyclerView(parent.context).apply {
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = GridLayoutManager(parent.context, 2)
            adapter = innerCompositeAdapter
        }

        return Holder(recyclerView, innerCompositeAdapter)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.adapter.submitList(data.players.toCells())
    }

    /**
     * A payload list holding PAYLOAD triggers a full rebind through submitList; any other payload
     * list goes to the Cell default.
     */
    override fun onBindViewHolder(holder: Holder, position: Int, payloads: List<Any>): Boolean {
        return if (payloads.contains(PAYLOAD)) {
            onBindViewHolder(holder, position)
            true
        } else {
            super<Cell>.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getChangePayload(newItem: Cell<*, *>) = PAYLOAD

    class Holder(recycler: RecyclerView, val adapter: CompositeAdapter) : RecyclerView.ViewHolder(recycler)

    private fun List<FootballLineupPlayerUi>.toCells(): List<Cell<*, *>> = map { PlayerCell(it, iconProvider) }
}
