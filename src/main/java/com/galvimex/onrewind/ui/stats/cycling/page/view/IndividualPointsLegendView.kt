/*
 * Shows the points-classification legend row. LegendView inflates the layout named here and calls
 * bindLegend each time a non-null IndividualPointsLegend is assigned.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.view

import android.content.Context
import android.util.AttributeSet

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualPointsLegend
import kotlinx.android.synthetic.main.onrewind_stats_cycling_standings_legend_rider_points.view.*

class IndividualPointsLegendView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LegendView<IndividualPointsLegend>(context, attrs, defStyleAttr) {

    // This is a getter, not a stored value, so it already returns the layout while the LegendView
    // constructor inflates it.
    override val layoutResId: Int get() = R.layout.onrewind_stats_cycling_standings_legend_rider_points

    override fun bindLegend(legend: IndividualPointsLegend) {
        bibNumber.text = legend.bib
        teamName.text = legend.team
        result.text = legend.points
    }

}
