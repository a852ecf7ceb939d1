/*
 * Draws a colored separator row below the score block. The cell's data is only a ColorKMM, and
 * binding applies it as the background of the separator view.
 */
package com.dornemex.onrewind.ui.stats.football.gamestats.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsFootballGameScoreSeparatorListItemBinding
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.extensions.setBackgroundKMM

class GameDataSeparatorCell(
    override val data: ColorKMM,
) : ViewBindingCell<ColorKMM>() {

    override val layoutId: Int = R.layout.onrewind_stats_football_game_score_separator_list_item

    /**
     * A fixed id that does not depend on the color, so every instance of this cell reports the
     * same uniqueId.
     */
    override val uniqueId: String = "score_separator"

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindStatsFootballGameScoreSeparatorListItemBinding {
        return OnrewindStatsFootballGameScoreSeparatorListItemBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        // The cast assumes the holder came from this cell's createViewBinding.
        val binding = holder.binding as OnrewindStatsFootballGameScoreSeparatorListItemBinding
        binding.scoreBlockSeparator.setBackgroundKMM(data)
    }
}
