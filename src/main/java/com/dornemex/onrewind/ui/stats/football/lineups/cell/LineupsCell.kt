package com.dornemex.onrewind.ui.stats.football.lineups.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsFootballLineupsCellBinding
import com.dornemex.onrewind.feature.stats.football.lineup.FootballTeamsLineupUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.ui.stats.football.lineups.util.LineupBitmapIconProvider
import com.jalrelix.compositeadapter.cell.Cell

/**
 * Lineup card without a pitch. It shows tactic, coach, team logo, a pager of squad pages and the
 * team toggle.
 */
internal class LineupsCell(
    override val data: FootballTeamsLineupUi,
    private val provider: LineupBitmapIconProvider
) : ViewBindingCell<FootballTeamsLineupUi>() {

    companion object {
        private val LINEUP_PAYLOAD = Any()
    }

    override val layoutId: Int = R.layout.onrewind_stats_football_lineups_cell

    /**
     * This id is fixed, so two of these cells in one list would be treated as the same item.
     */
    override val uniqueId = "lineups"

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindStatsFootballLineupsCellBinding {
        val binding = OnrewindStatsFootballLineupsCellBinding.inflate(inflater, parent, false)
        // Runs once per created view. bindLineups depends on the pager adapter installed here.
        binding.root.initLineupsCell()
        return binding
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        holder.itemView.bindLineups(data, provider)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int, payloads: List<Any>): Boolean {
        // Only this cell's payload is handled. Any other payload returns false.
        return if (payloads.contains(LINEUP_PAYLOAD)) {
            holder.itemView.bindLineups(data, provider)
            true
        } else {
            false
        }
    }

    override fun getChangePayload(newItem: Cell<*, *>) = LINEUP_PAYLOAD
}
