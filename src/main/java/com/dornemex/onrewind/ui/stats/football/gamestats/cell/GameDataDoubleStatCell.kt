/*
 * Shows one football game statistic that has two values per side as a list row. The cell holds a
 * DoubleValueStatUi and inflates its row binding when asked. On bind it copies the home pair, the
 * away pair and the two titles into the row's labels, with a separator label between the two parts
 * of each. The binding must be created before it is bound, because binding casts the holder's
 * binding to the type created here.
 */
package com.dornemex.onrewind.ui.stats.football.gamestats.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsFootballGameDoubleStatsItemBinding
import com.dornemex.onrewind.feature.stats.football.game.DoubleValueStatUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.resources.entity.extensions.setLabelKMM

class GameDataDoubleStatCell(
    override val data: DoubleValueStatUi,
) : ViewBindingCell<DoubleValueStatUi>() {

    override val layoutId: Int = R.layout.onrewind_stats_football_game_double_stats_item

    /**
     * Read once when the cell is built, so the list identifies this row by the id the data had at
     * construction.
     */
    override val uniqueId: String = data.id

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindStatsFootballGameDoubleStatsItemBinding {
        // attachToParent is false: the parent only supplies layout params, and the list attaches
        // the row itself.
        return OnrewindStatsFootballGameDoubleStatsItemBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        // Throws ClassCastException if the holder's binding was not created by this cell's
        // createViewBinding.
        val binding = holder.binding as OnrewindStatsFootballGameDoubleStatsItemBinding
        binding.home1.setLabelKMM(data.home1)
        binding.home2.setLabelKMM(data.home2)
        // The same valueSeparator fills both the home and away dividers, while the title divider
        // uses titleSeparator.
        binding.homeDivider.setLabelKMM(data.valueSeparator)
        binding.away1.setLabelKMM(data.away1)
        binding.away2.setLabelKMM(data.away2)
        binding.awayDivider.setLabelKMM(data.valueSeparator)
        binding.title1.setLabelKMM(data.title1)
        binding.title2.setLabelKMM(data.title2)
        binding.titleDivider.setLabelKMM(data.titleSeparator)
    }
}
