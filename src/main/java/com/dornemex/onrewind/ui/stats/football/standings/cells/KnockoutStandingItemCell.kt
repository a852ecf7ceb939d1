/*
 * A standings cell that binds one team of a knockout pair: its logo with placeholder, its name,
 * both leg scores and the aggregate.
 */
package com.dornemex.onrewind.ui.stats.football.standings.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsStandingsKnockoutItemBinding
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsKnockoutItemUi
import com.dornemex.onrewind.ui.bindings.ImageBindings
import com.dornemex.resources.entity.extensions.setLabelKMM

/**
 * One team of a knockout pair: logo, name, the legs' scores and the aggregate.
 */
class KnockoutStandingItemCell(override val data: FootballStandingsKnockoutItemUi) : ViewBindingCell<FootballStandingsKnockoutItemUi>() {
    /**
     * The id depends only on the team, so the same team keeps its id across updates of the round.
     */
    override val uniqueId: String = "knockoutItem:" + data.teamId

    override val layoutId: Int = R.layout.onrewind_stats_standings_knockout_item

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindStatsStandingsKnockoutItemBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindStatsStandingsKnockoutItemBinding).apply {
            ImageBindings.loadIcon(teamLogo, data.teamLogo, data.teamPlaceholder.imageResId)
            teamName.setLabelKMM(data.teamName)
            // Unlike the legend cell, this row never changes visibility. The second-leg and
            // aggregate views are always filled, whatever the round's leg count.
            firstLeg.setLabelKMM(data.firstLeg)
            secondLeg.setLabelKMM(data.secondLeg)
            agg.setLabelKMM(data.aggregate)
        }
    }
}
