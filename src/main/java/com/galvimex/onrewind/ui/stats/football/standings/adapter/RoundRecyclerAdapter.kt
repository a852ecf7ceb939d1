package com.galvimex.onrewind.ui.stats.football.standings.adapter

import android.view.View
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BaseBindingAdapter
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder

class RoundRecyclerAdapter : BaseBindingAdapter() {

    /**
     * viewType is the layout resource id the Cell was built with. An unlisted layout throws
     * IllegalStateException.
     */
    override fun createHolder(view: View, viewType: Int): BindableViewHolder<out Any> {
        return when (viewType) {
            // All three legends bind only a title string, so one holder serves them.
            R.layout.onrewind_stats_standings_group_legend,
            R.layout.onrewind_stats_standings_knockout_single_leg_legend,
            R.layout.onrewind_stats_standings_knockout_double_leg_legend -> LegendHolder(view)
            R.layout.onrewind_stats_standings_group_standing -> GroupStandingHolder(view)
            R.layout.onrewind_stats_standings_knockout_single_leg_item -> KnockoutSingleLegStandingHolder(view)
            R.layout.onrewind_stats_standings_knockout_double_leg_item -> KnockoutDoubleLegStandingHolder(view)
            R.layout.onrewind_stats_standings_divider -> SpaceHolder(view)
            else -> error("Unknown viewType $viewType")
        }
    }
}
