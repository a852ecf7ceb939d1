/*
 * Maps each standings layout id to the view holder that binds it. The same file supplies the Glide
 * logo loader and the text-style helpers that those holders call. The three legend layouts share
 * LegendHolder, and the divider layout gets SpaceHolder. Each style helper sets the activated
 * state and the text appearance together, and the holders call them on every bind.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BaseBindingAdapter
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder

class RoundRecyclerAdapter : BaseBindingAdapter() {

    /**
     * The view type is compared against layout resource ids, so a row whose layout is not listed
     * here makes error throw an IllegalStateException.
     */
    override fun createHolder(view: View, viewType: Int): BindableViewHolder<out Any> {
        return when (viewType) {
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

/**
 * Glide ties the request to this view, so rebinding a recycled row replaces its pending load. The
 * placeholder shows until the image arrives.
 */
internal fun ImageView.loadTeamLogo(logoUrl: String?) {
    Glide.with(this)
        .load(logoUrl)
        .apply(RequestOptions.placeholderOf(R.drawable.onrewind_stats_team_logo_placeholder))
        .into(this)
}

/**
 * With highlighted=true it applies OnRewind_Standings_Value_Main_Highlighted, and with false it
 * applies OnRewind_Standings_Value_Main; activated follows the same flag.
 */
internal fun TextView.updateMainValueStyle(highlighted: Boolean) {
    setActivated(highlighted)
    TextViewCompat.setTextAppearance(
        this,
        if (highlighted) R.style.OnRewind_Standings_Value_Main_Highlighted else R.style.OnRewind_Standings_Value_Main
    )
}

/**
 * Only the activated state depends on highlighted here; the text appearance is the highlighted
 * team-name style in both cases.
 */
internal fun TextView.updateTeamNameStyle(highlighted: Boolean) {
    setActivated(highlighted)
    TextViewCompat.setTextAppearance(
        this,
        R.style.OnRewind_Standings_TeamName_Highlighted
    )
}

/**
 * This is the plain-value counterpart of updateMainValueStyle: highlighted picks
 * OnRewind_Standings_Value_Highlighted, otherwise OnRewind_Standings_Value.
 */
internal fun TextView.updateValueStyle(highlighted: Boolean) {
    setActivated(highlighted)
    TextViewCompat.setTextAppearance(
        this,
        if (highlighted) R.style.OnRewind_Standings_Value_Highlighted else R.style.OnRewind_Standings_Value
    )
}
