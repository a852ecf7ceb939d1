/*
 * A standings cell that fills the knockout header layout from the round's legend. It hides the
 * second-leg and aggregate columns when the round is not double-legged.
 */
package com.dornemex.onrewind.ui.stats.football.standings.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsStandingsKnockoutLegendBinding
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import androidx.core.view.isVisible
import com.dornemex.onrewind.feature.stats.football.standings.FootballStageItemUi
import com.dornemex.resources.entity.extensions.setLabelKMM

/**
 * The header row of a knockout round: its name and the leg columns (the second leg and the aggregate only for double legs).
 */
internal class KnockoutDoubleLegLegendCell(override val data: FootballStageItemUi.Knockout) : ViewBindingCell<FootballStageItemUi.Knockout>() {
    /**
     * The "knockoutLegend:" prefix keeps the id apart from the divider and item cells, which may
     * share the same round id.
     */
    override val uniqueId: String = "knockoutLegend:" + data.id

    override val layoutId: Int = R.layout.onrewind_stats_standings_knockout_legend

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindStatsStandingsKnockoutLegendBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindStatsStandingsKnockoutLegendBinding).apply {
            val legend = data.legend
            label.setLabelKMM(legend.name)
            firstLeg.setLabelKMM(legend.leg1)
            secondLeg.setLabelKMM(legend.leg2)
            agg.setLabelKMM(legend.agg)
            // All labels are set first, and then visibility is applied. With isDoubleLeg false,
            // the second leg and aggregate are hidden, so only the name and first-leg columns
            // remain.
            secondLeg.isVisible = data.isDoubleLeg
            agg.isVisible = data.isDoubleLeg
        }
    }
}
