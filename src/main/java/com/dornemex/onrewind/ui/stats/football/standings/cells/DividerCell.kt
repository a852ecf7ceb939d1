/*
 * A standings list cell with no bound content: it inflates the divider layout, and binding does
 * nothing.
 */
package com.dornemex.onrewind.ui.stats.football.standings.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsStandingsDividerBinding
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder

/**
 * Space between two groups or two knockout pairs; [data] is the id of what it closes.
 */
class DividerCell(override val data: String) : ViewBindingCell<String>() {
    /**
     * The "divider:" prefix keeps this id apart from the legend and item cells, which may be built
     * from the same id.
     */
    override val uniqueId: String = "divider:$data"

    override val layoutId: Int = R.layout.onrewind_stats_standings_divider

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindStatsStandingsDividerBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) = Unit
}
