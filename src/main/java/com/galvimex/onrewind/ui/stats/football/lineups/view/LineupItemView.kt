/*
 * Renders one player marker of a lineup. Inflation at construction supplies the child views.
 * Assigning data pushes a PlayerInfoUI into them through updateUI, which rewrites the shirt
 * number, icons and goal count each time.
 */
package com.galvimex.onrewind.ui.stats.football.lineups.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.stats.football.lineups.entity.PlayerInfoUI

class LineupItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation must come before the findViewById initializers below, because Kotlin runs init
        // blocks and property initializers in declaration order.
        LayoutInflater.from(context).inflate(R.layout.onrewind_view_lineup_item, this, true)
    }

    var data: PlayerInfoUI? = null
        set(value) {
            field = value
            // Assigning null leaves the previous rendering on screen instead of clearing it.
            if (value != null) {
                updateUI(value)
            }
        }

    private val shirtNumber: TextView = findViewById(R.id.shirt)
    private val iconSubstitutionOut: ImageView = findViewById(R.id.ic_sub_out)
    private val iconCard: ImageView = findViewById(R.id.ic_card)
    private val iconCaptain: ImageView = findViewById(R.id.ic_captain)
    private val iconGoal: ImageView = findViewById(R.id.ic_goal)
    private val goalsCount: TextView = findViewById(R.id.goals_count)

    private fun updateUI(data: PlayerInfoUI) {
        shirtNumber.text = data.shirtNumber
        // Invisible rather than gone, so the substitution slot keeps its space in the layout.
        iconSubstitutionOut.isInvisible = !data.isSubstitutedOut
        iconCaptain.isVisible = data.isCaptain
        iconGoal.isVisible = data.goals > 0
        // The count appears only from two goals up; a single goal shows just the icon.
        goalsCount.isVisible = data.goals > 1

        val goalsCountValue = SpannableString.valueOf("(${data.goals})").apply {
            // Styles only the digits: for 3 goals the text is "(3)" and lastIndex is 2, so the
            // span over 1 until 2 covers "3" while the parentheses keep the default style.
            setSpan(
                TextAppearanceSpan(context, R.style.OnRewind_Lineups_PlayerShirt_Goals_Value),
                1,
                lastIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        goalsCount.text = goalsCountValue

        // Yellow is checked first, so a player flagged with both cards shows only the yellow icon.
        when {
            data.hasYellowCard -> {
                iconCard.setImageResource(R.drawable.onrewind_ic_yellow_card)
                iconCard.isVisible = true
            }
            data.hasRedCard -> {
                iconCard.setImageResource(R.drawable.onrewind_ic_red_card)
                iconCard.isVisible = true
            }
            else -> {
                iconCard.isVisible = false
            }
        }
    }
}
