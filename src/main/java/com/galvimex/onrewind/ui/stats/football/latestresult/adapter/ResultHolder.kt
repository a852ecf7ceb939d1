/*
 * Binds one match to a result row. The date, name, score and logo views are looked up once, when
 * the holder is constructed. On each bind it fills in the texts and starts Glide loads for both
 * team logos. The date formatter is passed in by the adapter, and the same instance is shared with
 * the other holders that adapter creates.
 */
package com.galvimex.onrewind.ui.stats.football.latestresult.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder
import com.galvimex.onrewind.ui.stats.football.latestresult.entities.LatestResultMatchUI
import java.text.SimpleDateFormat

class ResultHolder(root: View, private val dateFormat: SimpleDateFormat) : BindableViewHolder<LatestResultMatchUI>(root) {
    private val date: TextView = root.findViewById(R.id.matchDate)
    private val homeTeamName: TextView = root.findViewById(R.id.homeTeamName)
    private val homeScore: TextView = root.findViewById(R.id.homeScore)
    private val homeLogo: ImageView = root.findViewById(R.id.homeLogo)
    private val awayTeamName: TextView = root.findViewById(R.id.awayTeamName)
    private val awayScore: TextView = root.findViewById(R.id.awayScore)
    private val awayLogo: ImageView = root.findViewById(R.id.awayLogo)
    override fun onBind(data: LatestResultMatchUI) {
        // When the date is null, the field is set to an empty string and nothing is formatted.
        date.text = if (data.date != null) dateFormat.format(data.date) else ""

        homeTeamName.text = data.homeTeamName
        homeScore.text = data.homeTeamScore
        // The placeholder shows while the logo loads, and it also stands in when the logo link is
        // null. Calling into() on an ImageView cancels any earlier request for that view, so an
        // old logo cannot land on a row after it has been rebound.
        Glide.with(homeLogo).load(data.homeTeamLogo)
                .apply(RequestOptions.placeholderOf(R.drawable.onrewind_stats_team_logo_placeholder))
                .into(homeLogo)
        awayTeamName.text = data.awayTeamName
        awayScore.text = data.awayTeamScore
        Glide.with(awayLogo).load(data.awayTeamLogo)
                .apply(RequestOptions.placeholderOf(R.drawable.onrewind_stats_team_logo_placeholder))
                .into(awayLogo)
    }
}
