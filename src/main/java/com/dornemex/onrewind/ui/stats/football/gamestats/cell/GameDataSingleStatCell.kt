/*
 * Shows one football game statistic as a row built from a SingleValueStatUi: a single home value,
 * a single away value and a title. createViewBinding inflates the row, and onBindViewHolder writes
 * the three labels; no separator or percent views are filled here.
 */
package com.dornemex.onrewind.ui.stats.football.gamestats.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsFootballGameSingleStatsListItemBinding
import com.dornemex.onrewind.feature.stats.football.game.SingleValueStatUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.resources.entity.extensions.setLabelKMM

class GameDataSingleStatCell(
    override val data: SingleValueStatUi,
) : ViewBindingCell<SingleValueStatUi>() {

    override val layoutId: Int = R.layout.onrewind_stats_football_game_single_stats_list_item

    /**
     * Computed once from data.id when the cell is built.
     */
    override val uniqueId: String = data.id

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindStatsFootballGameSingleStatsListItemBinding {
        // Not attached to parent here; the parent only provides layout params.
        return OnrewindStatsFootballGameSingleStatsListItemBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        // Throws ClassCastException if the holder's binding is of another type.
        val binding = holder.binding as OnrewindStatsFootballGameSingleStatsListItemBinding
        binding.homeValue.setLabelKMM(data.home)
        binding.awayValue.setLabelKMM(data.away)
        binding.title.setLabelKMM(data.title)
    }
}
