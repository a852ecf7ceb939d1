/*
 * Binds cycling standings rows in a list: each row's view type is a layout resource id, and
 * createHolder turns it into one of two private holders. The three rider layouts (time, points,
 * combative) share one holder, and the team layout gets its own. Each holder looks up its views
 * once when it is built, then onBind copies the row's prepared strings into them.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BaseBindingAdapter
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder
import com.galvimex.onrewind.ui.stats.cycling.page.entity.RiderResultStandingItemUI
import com.galvimex.onrewind.ui.stats.cycling.page.entity.TeamStandingItemUI

class CyclingStandingsAdapter : BaseBindingAdapter() {

    override fun createHolder(view: View, viewType: Int): BindableViewHolder<out Any> {
        // The view type is checked against the same layout ids that the cell classes in this
        // package pass as layoutResId. Any id not listed falls back to the rider holder.
        return when (viewType) {
            R.layout.onrewind_stats_cycling_standings_rider_time,
            R.layout.onrewind_stats_cycling_standings_rider_points,
            R.layout.onrewind_stats_cycling_standings_rider_combative -> RiderResultHolder(view)
            R.layout.onrewind_stats_cycling_standings_team -> TeamResultHolder(view)
            else -> RiderResultHolder(view)
        }
    }

    /**
     * One holder serves three layouts, so each of those layouts needs views with all six ids. The
     * lookups run once, at construction, and onBind writes to every one of them.
     */
    private class RiderResultHolder(root: View) : BindableViewHolder<RiderResultStandingItemUI>(root) {
        private val rank = root.findViewById<TextView>(R.id.rank)
        private val flag = root.findViewById<ImageView>(R.id.flag)
        private val name = root.findViewById<TextView>(R.id.name)
        private val bibNumber = root.findViewById<TextView>(R.id.bibNumber)
        private val teamName = root.findViewById<TextView>(R.id.teamName)
        private val result = root.findViewById<TextView>(R.id.result)

        override fun onBind(data: RiderResultStandingItemUI) {
            rank.text = data.rank
            name.text = data.name
            bibNumber.text = data.bibNumber
            teamName.text = data.teamName
            result.text = data.result
            // Glide ties the load to the flag view. Loading into that view again when the holder
            // is reused replaces the request it started for the previous row.
            Glide.with(flag).load(data.flagUrl).into(flag)
        }
    }

    /**
     * Team rows have no flag or bib number, so only rank, name and result are looked up and filled
     * in.
     */
    private class TeamResultHolder(root: View) : BindableViewHolder<TeamStandingItemUI>(root) {
        private val rank = root.findViewById<TextView>(R.id.rank)
        private val name = root.findViewById<TextView>(R.id.name)
        private val result = root.findViewById<TextView>(R.id.result)

        override fun onBind(data: TeamStandingItemUI) {
            rank.text = data.rank
            name.text = data.name
            result.text = data.result
        }
    }
}
