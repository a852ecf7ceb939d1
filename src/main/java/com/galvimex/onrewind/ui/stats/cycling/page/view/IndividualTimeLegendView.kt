/*
 * Shows the time-classification legend row, binding the bib, team and times text into the layout
 * that LegendView inflates from layoutResId.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.view

import android.content.Context
import android.util.AttributeSet

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualTimeLegend
import kotlinx.android.synthetic.main.onrewind_stats_cycling_standings_legend_rider_time.view.*

class IndividualTimeLegendView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LegendView<IndividualTimeLegend>(context, attrs, defStyleAttr) {

    override val layoutResId: Int get() = R.layout.onrewind_stats_cycling_standings_legend_rider_time

    override fun bindLegend(legend: IndividualTimeLegend) {
        bibNumber.text = legend.bib
        teamName.text = legend.team
        // The times string is set exactly as given; nothing here formats it.
        result.text = legend.times
    }

}
