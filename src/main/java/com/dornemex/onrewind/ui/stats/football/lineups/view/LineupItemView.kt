/*
 * A ConstraintLayout that inflates its own children to show one player on the pitch: shirt number,
 * plus substitution, captain, goal, own-goal and card markers with their counts, all refreshed
 * whenever data is assigned.
 */
package com.dornemex.onrewind.ui.stats.football.lineups.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dornemex.onrewind.databinding.OnrewindViewFootballLineupItemBinding
import com.dornemex.onrewind.feature.stats.football.lineup.FootballFieldPlayerUi
import com.dornemex.resources.entity.extensions.setLabelKMM

internal class LineupItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        OnrewindViewFootballLineupItemBinding.inflate(LayoutInflater.from(context), this)

    var data: FootballFieldPlayerUi? = null
        set(value) {
            field = value
            // Assigning null keeps whatever was shown last.
            if (value != null)
                updateUI(value)
        }

    private fun updateUI(data: FootballFieldPlayerUi) {
        with(binding) {
            shirt.setLabelKMM(data.shirtNumber)

            // Most markers use isInvisible, so hidden ones still hold their space. The goal icon
            // uses isVisible and is removed from the layout when there are no goals.
            icSubOut.isInvisible = !data.isSubstitutedOut
            icCaptain.isInvisible = !data.isCaptain
            icGoal.isVisible = data.hasGoals
            goalsCount.setLabelKMM(data.goalsLabel)
            goalsCount.isInvisible = goalsCount.text.isEmpty()
            icOwnGoal.isInvisible = !data.hasOwnGoals
            ownGoalsCount.setLabelKMM(data.ownGoalsLabel)
            ownGoalsCount.isInvisible = ownGoalsCount.text.isEmpty()
            icCard.isInvisible = !data.hasCard
            // Without a card icon the previous image stays set; it is only hidden when hasCard is
            // false.
            data.cardIcon?.let { icCard.setImageResource(it.imageResId) }
            cardCount.setLabelKMM(data.cardsLabel)
            cardCount.isInvisible = cardCount.text.isEmpty()
        }
    }


}
