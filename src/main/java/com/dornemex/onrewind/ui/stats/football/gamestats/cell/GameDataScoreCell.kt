/*
 * Shows the game's score header as a list row built from a TeamScoreUi: team names, scores with a
 * dash between them, and team logos. Text goes through setLabelKMM. The two logos load through
 * ImageBindings.loadIcon, both with the same placeholder image resource.
 */
package com.dornemex.onrewind.ui.stats.football.gamestats.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsFootballGameScoreListItemBinding
import com.dornemex.onrewind.feature.stats.football.game.TeamScoreUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.ui.bindings.ImageBindings
import com.dornemex.resources.entity.extensions.setLabelKMM

class GameDataScoreCell(
    override val data: TeamScoreUi,
) : ViewBindingCell<TeamScoreUi>() {

    override val layoutId: Int = R.layout.onrewind_stats_football_game_score_list_item

    /**
     * Taken from the data once, so the list identifies this row by the score data's id.
     */
    override val uniqueId: String = data.id

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindStatsFootballGameScoreListItemBinding {
        // attachToParent is false, so the parent only provides layout params for the inflated row.
        return OnrewindStatsFootballGameScoreListItemBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        // Valid only for a holder made by this cell's createViewBinding; any other binding type
        // throws ClassCastException.
        val binding = holder.binding as OnrewindStatsFootballGameScoreListItemBinding
        binding.homeTeamName.setLabelKMM(data.homeTeamName)
        binding.homeScore.setLabelKMM(data.homeTeamScore)
        // teamPlaceholder.imageResId is passed for both logos, so home and away share one
        // placeholder resource.
        ImageBindings.loadIcon(binding.homeLogo, data.homeTeamLogo, data.teamPlaceholder.imageResId)
        binding.awayTeamName.setLabelKMM(data.awayTeamName)
        binding.awayScore.setLabelKMM(data.awayTeamScore)
        // The dash text comes from the data and is set again on every bind.
        binding.scoreDash.setLabelKMM(data.scoreDash)
        ImageBindings.loadIcon(binding.awayLogo, data.awayTeamLogo, data.teamPlaceholder.imageResId)
    }
}
