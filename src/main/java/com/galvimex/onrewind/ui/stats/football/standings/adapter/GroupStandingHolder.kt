/*
 * Binds one team's row in a group table. The holder looks up its nine child views once, when it is
 * built. On each bind it copies the preformatted strings from GroupStandingUI into those views. It
 * then restyles each text through the shared helpers in RoundRecyclerAdapter.kt, passing
 * isSelected as the highlight flag.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder
import com.galvimex.onrewind.ui.stats.football.standings.entity.GroupStandingUI

class GroupStandingHolder(root: View) : BindableViewHolder<GroupStandingUI>(root) {
    private val rank: TextView = root.findViewById(R.id.rank)
    private val evolutionIcon: ImageView = root.findViewById(R.id.evolutionIcon)
    private val teamLogo: ImageView = root.findViewById(R.id.teamLogo)
    private val teamName: TextView = root.findViewById(R.id.teamName)
    private val gamesPlayed: TextView = root.findViewById(R.id.gamesPlayed)
    private val wins: TextView = root.findViewById(R.id.wins)
    private val draws: TextView = root.findViewById(R.id.draws)
    private val loses: TextView = root.findViewById(R.id.loses)
    private val points: TextView = root.findViewById(R.id.points)

    override fun onBind(data: GroupStandingUI) {
        // This is set on every bind, true or false, so a recycled holder never keeps a previous
        // row's selected state.
        itemView.isActivated = data.isSelected
        rank.text = data.rank
        // The evolution icon comes from a resource id already chosen in GroupStandingUI, so no
        // ranking logic runs here.
        evolutionIcon.setImageResource(data.evolutionIconResId)

        teamName.text = data.teamName
        teamName.updateTeamNameStyle(data.isSelected)

        gamesPlayed.text = data.gamesPlayed
        gamesPlayed.updateValueStyle(data.isSelected)

        wins.text = data.wins
        wins.updateValueStyle(data.isSelected)

        draws.text = data.draws
        draws.updateValueStyle(data.isSelected)

        loses.text = data.loses
        loses.updateValueStyle(data.isSelected)

        points.text = data.points
        // Points get the larger main-value style, while the other stats use the plain value style;
        // every highlight follows selection.
        points.updateMainValueStyle(data.isSelected)

        // The logo loads asynchronously, so its text fields are already filled when the image
        // arrives.
        teamLogo.loadTeamLogo(data.teamLogo)
    }
}
