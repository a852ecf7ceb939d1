@file:JvmName("RoundRecyclerAdapterKt")

package com.galvimex.onrewind.ui.stats.football.standings.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvimex.onrewind.R

/**
 * Glide replaces any earlier request on this view, so a recycled row does not keep a stale logo.
 */
internal fun ImageView.loadTeamLogo(logoUrl: String?) {
    Glide.with(this)
        .load(logoUrl)
        .apply(RequestOptions.placeholderOf(R.drawable.onrewind_stats_team_logo_placeholder))
        .into(this)
}

/**
 * The activated state drives state-list resources, and the appearance swaps between the main and
 * highlighted styles.
 */
internal fun TextView.updateMainValueStyle(highlighted: Boolean) {
    setActivated(highlighted)
    TextViewCompat.setTextAppearance(
        this,
        if (highlighted) R.style.OnRewind_Standings_Value_Main_Highlighted else R.style.OnRewind_Standings_Value_Main
    )
}

/**
 * Only the activated state depends on highlighted here; the appearance is the same either way.
 */
internal fun TextView.updateTeamNameStyle(highlighted: Boolean) {
    setActivated(highlighted)
    TextViewCompat.setTextAppearance(
        this,
        R.style.OnRewind_Standings_TeamName_Highlighted
    )
}

internal fun TextView.updateValueStyle(highlighted: Boolean) {
    setActivated(highlighted)
    TextViewCompat.setTextAppearance(
        this,
        if (highlighted) R.style.OnRewind_Standings_Value_Highlighted else R.style.OnRewind_Standings_Value
    )
}
