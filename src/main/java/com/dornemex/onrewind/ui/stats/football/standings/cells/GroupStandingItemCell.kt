/*
 * A standings cell that binds one team's row of a group table. Text fields go through setLabelKMM,
 * the evolution arrow through setImageKMM, and the logo through ImageBindings.loadIcon, with the
 * placeholder's image resource.
 */
package com.dornemex.onrewind.ui.stats.football.standings.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsStandingsGroupStandingBinding
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsGroupItemUi
import com.dornemex.onrewind.ui.bindings.ImageBindings
import com.dornemex.resources.entity.extensions.setImageKMM
import com.dornemex.resources.entity.extensions.setLabelKMM

/**
 * One team's row in a group table: rank, evolution, logo, name, games, wins, draws, losses, points.
 */
class GroupStandingItemCell(override val data: FootballStandingsGroupItemUi) : ViewBindingCell<FootballStandingsGroupItemUi>() {
    /**
     * The id depends only on the team, not on its rank or counts, so a team whose rank or numbers
     * change keeps the same id.
     */
    override val uniqueId: String = "groupItem:" + data.teamId

    override val layoutId: Int = R.layout.onrewind_stats_standings_group_standing

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindStatsStandingsGroupStandingBinding.inflate(inflater, parent, false)

    /**
     * The cast relies on the holder having been created by this cell's createViewBinding. Each
     * field of the item goes to its own view.
     */
    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindStatsStandingsGroupStandingBinding).apply {
            rank.setLabelKMM(data.rank)
            evolutionIcon.setImageKMM(data.evolutionIcon)
            ImageBindings.loadIcon(teamLogo, data.teamLogo, data.teamPlaceholder.imageResId)
            teamName.setLabelKMM(data.teamName)
            gamesPlayed.setLabelKMM(data.gamesPlayed)
            wins.setLabelKMM(data.wins)
            draws.setLabelKMM(data.draws)
            loses.setLabelKMM(data.loses)
            points.setLabelKMM(data.points)
        }
    }
}
