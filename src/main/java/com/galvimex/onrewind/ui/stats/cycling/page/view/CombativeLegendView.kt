/*
 * Shows the combativity legend row of the cycling standings. It names the layout that LegendView
 * inflates, and it fills the stage, bib, team and km fields each time a CombativeLegend is
 * assigned.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.view

import android.content.Context
import android.util.AttributeSet

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.stats.cycling.CombativeLegend
import kotlinx.android.synthetic.main.onrewind_stats_cycling_standings_legend_rider_combative.view.*

class CombativeLegendView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LegendView<CombativeLegend>(context, attrs, defStyleAttr) {

    override val layoutResId: Int get() = R.layout.onrewind_stats_cycling_standings_legend_rider_combative

    override fun bindLegend(legend: CombativeLegend) {
        stage.text = legend.stage
        this.bibNumber.text = legend.bib
        teamName.text = legend.team
        // The km value goes into the shared result slot.
        result.text = legend.km
    }

}
