/*
 * Shows one football game statistic as a row from a LargePercentValueStatUi: a large home and away
 * value, a title, and a percent label on each side. The row uses the possession list item layout.
 * createViewBinding inflates it, and onBindViewHolder fills its labels from the data the cell has
 * held since construction.
 */
package com.dornemex.onrewind.ui.stats.football.gamestats.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsFootballGamePossessionListItemBinding
import com.dornemex.onrewind.feature.stats.football.game.LargePercentValueStatUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.resources.entity.extensions.setLabelKMM

class GameDataLargePercentCell(
    override val data: LargePercentValueStatUi,
) : ViewBindingCell<LargePercentValueStatUi>() {

    override val layoutId: Int = R.layout.onrewind_stats_football_game_possession_list_item

    override val uniqueId: String = data.id

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindStatsFootballGamePossessionListItemBinding {
        // Inflated without attaching to parent, so the list can attach the row itself.
        return OnrewindStatsFootballGamePossessionListItemBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        // The cast holds only for holders made by this cell's createViewBinding; any other binding
        // type throws.
        val binding = holder.binding as OnrewindStatsFootballGamePossessionListItemBinding
        binding.homeValue.setLabelKMM(data.home)
        binding.awayValue.setLabelKMM(data.away)
        binding.title.setLabelKMM(data.title)
        // Both percent labels receive the same data.percent value.
        binding.homeValuePercent.setLabelKMM(data.percent)
        binding.awayValuePercent.setLabelKMM(data.percent)
    }
}
