/*
 * Shows the same lineup header, tabs and pages as LineupsCell, plus a lineupView that draws the
 * field state, on its own layout. Both the create and bind paths reuse initLineupsCell and
 * bindLineups, so this layout must hold the same view ids they look up. Binds cast the holder's
 * binding to this cell's binding type to reach lineupView.
 */
package com.dornemex.onrewind.ui.stats.football.lineups.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsFootballLineupsMapCellBinding
import com.dornemex.onrewind.feature.stats.football.lineup.FootballTeamsLineupUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.ui.stats.football.lineups.util.LineupBitmapIconProvider
import com.jalrelix.compositeadapter.cell.Cell

internal class LineupsWithMapCell(
    override val data: FootballTeamsLineupUi,
    private val provider: LineupBitmapIconProvider
) : ViewBindingCell<FootballTeamsLineupUi>() {

    companion object {
        private val LINEUP_PAYLOAD = Any()
    }

    override val layoutId: Int = R.layout.onrewind_stats_football_lineups_map_cell

    override val uniqueId = "lineups_map"

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindStatsFootballLineupsMapCellBinding {
        val binding = OnrewindStatsFootballLineupsMapCellBinding.inflate(inflater, parent, false)
        binding.root.initLineupsCell()
        return binding
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        val binding = holder.binding as OnrewindStatsFootballLineupsMapCellBinding
        bindData(binding)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int, payloads: List<Any>): Boolean {
        return if (payloads.contains(LINEUP_PAYLOAD)) {
            val binding = holder.binding as OnrewindStatsFootballLineupsMapCellBinding
            bindData(binding)
            true
        } else {
            false
        }
    }

    /**
     * field may be null. lineupView.state is set to it either way, but the background is only
     * replaced when a fieldBackground exists, so otherwise the view keeps whatever background it
     * already had.
     */
    private fun bindData(binding: OnrewindStatsFootballLineupsMapCellBinding) {
        binding.root.bindLineups(data, provider)
        binding.lineupView.state = data.teamLineupsInfo.field
        data.teamLineupsInfo.field?.fieldBackground?.let {
            binding.lineupView.setBackgroundResource(it.imageResId)
        }
    }

    /**
     * Returning the payload for every change keeps rebinding on the partial path.
     */
    override fun getChangePayload(newItem: Cell<*, *>): Any? {
        return LINEUP_PAYLOAD
    }
}
