/*
 * Binds one team's row in a two-leg knockout tie: logo, name, each leg's score and the aggregate.
 * Each score is highlighted by its own winner flag, not by selection. The team name alone follows
 * isSelected.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder
import com.galvimex.onrewind.ui.stats.football.standings.entity.KnockoutStandingUI

class KnockoutDoubleLegStandingHolder(root: View) : BindableViewHolder<KnockoutStandingUI>(root) {
    private val teamLogo: ImageView = root.findViewById(R.id.teamLogo)
    private val teamName: TextView = root.findViewById(R.id.teamName)
    private val firstLegScore: TextView = root.findViewById(R.id.firstLeg)
    private val secondLegScore: TextView = root.findViewById(R.id.secondLeg)
    private val agg: TextView = root.findViewById(R.id.agg)

    override fun onBind(data: KnockoutStandingUI) {
        teamLogo.loadTeamLogo(data.teamLogo)

        teamName.text = data.teamName
        teamName.updateTeamNameStyle(data.isSelected)

        firstLegScore.text = data.firstLeg
        // Each leg is highlighted on its own, so a team that won the first leg and lost the second
        // shows one bold score and one plain one.
        firstLegScore.updateValueStyle(data.isFirstLegWinner)

        secondLegScore.text = data.secondLeg
        secondLegScore.updateValueStyle(data.isSecondLegWinner)

        agg.text = data.aggregate
        // The aggregate uses the main-value style and is highlighted only when isWinner is true.
        agg.updateMainValueStyle(data.isWinner)
    }
}
