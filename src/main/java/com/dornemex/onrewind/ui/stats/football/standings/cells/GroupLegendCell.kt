/*
 * A standings cell that fills the group header layout from the group's legend, with one label for
 * the name and one for each column title.
 */
package com.dornemex.onrewind.ui.stats.football.standings.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsStandingsGroupLegendBinding
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.feature.stats.football.standings.FootballStageItemUi
import com.dornemex.resources.entity.extensions.setLabelKMM

/**
 * The header row of a group table: the group's name and the column titles.
 */
internal class GroupLegendCell(override val data: FootballStageItemUi.Group) : ViewBindingCell<FootballStageItemUi.Group>() {
    /**
     * Ids are prefixed by cell kind, so the legend and the divider closing the same group still
     * get different unique ids.
     */
    override val uniqueId: String = "groupLegend:" + data.id

    override val layoutId: Int = R.layout.onrewind_stats_standings_group_legend

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindStatsStandingsGroupLegendBinding.inflate(inflater, parent, false)

    /**
     * The cast relies on the holder having been built by this cell's createViewBinding. Each
     * setLabelKMM call fills one column title, so the layout and these calls must name the same
     * columns.
     */
    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindStatsStandingsGroupLegendBinding).apply {
            val legend = data.legend
            label.setLabelKMM(legend.name)
            gamesPlayed.setLabelKMM(legend.gamesPlayed)
            wins.setLabelKMM(legend.wins)
            draws.setLabelKMM(legend.draws)
            loses.setLabelKMM(legend.loses)
            points.setLabelKMM(legend.points)
        }
    }
}
