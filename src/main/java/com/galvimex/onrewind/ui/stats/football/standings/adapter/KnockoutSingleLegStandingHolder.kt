/*
 * Binds one team's row in a single-match knockout tie: logo, name and one score. The name follows
 * selection and the score follows isWinner.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder
import com.galvimex.onrewind.ui.stats.football.standings.entity.KnockoutStandingUI

class KnockoutSingleLegStandingHolder(root: View) : BindableViewHolder<KnockoutStandingUI>(root) {
    private val teamLogo: ImageView = root.findViewById(R.id.teamLogo)
    private val teamName: TextView = root.findViewById(R.id.teamName)
    private val score: TextView = root.findViewById(R.id.score)

    override fun onBind(data: KnockoutStandingUI) {
        teamLogo.loadTeamLogo(data.teamLogo)

        teamName.text = data.teamName
        teamName.updateTeamNameStyle(data.isSelected)

        // The only score shown is the aggregate field; firstLeg and secondLeg are ignored here.
        score.text = data.aggregate
        score.updateMainValueStyle(data.isWinner)
    }
}
