/*
 * Shows the team-standings legend row. Of the TeamLegend, only the times text is bound, into the
 * result view of the team layout that LegendView inflates.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.view

import android.content.Context
import android.util.AttributeSet

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.stats.cycling.TeamLegend
import kotlinx.android.synthetic.main.onrewind_stats_cycling_standings_legend_team.view.*

class TeamLegendView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LegendView<TeamLegend>(context, attrs, defStyleAttr) {

    override val layoutResId: Int get() = R.layout.onrewind_stats_cycling_standings_legend_team

    override fun bindLegend(legend: TeamLegend) {
        // Each new assignment overwrites the previous text.
        result.text = legend.times
    }

}
