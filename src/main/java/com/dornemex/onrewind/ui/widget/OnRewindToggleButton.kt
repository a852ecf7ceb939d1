/*
 * A two-option team toggle drawn as pills. setState labels both options, marks the selected one as
 * activated and takes its colors from the state; updateBackgrounds then repaints the track and the
 * selected option. A click on the unselected option only calls its item's select, so the view
 * changes only on the next setState. Backgrounds are rebuilt on each size change because the
 * corner radius is half the current height.
 */
package com.dornemex.onrewind.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindViewStatsTeamToogleButtonBinding
import com.dornemex.onrewind.feature.stats.common.entity.TeamToggleItemUi
import com.dornemex.onrewind.feature.stats.common.entity.TeamToggleUi
import com.dornemex.resources.entity.extensions.getColor
import com.dornemex.resources.entity.extensions.setLabelKMM

/**
 * Two pill-shaped options (home and away team); a click on the one not selected selects it
 * through its item, and the next state shows the change.
 */
class OnRewindToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.onrewindToggleButtonStyle
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflating with this view as the parent adds the layout's option views as children of this
     * LinearLayout.
     */
    private val binding = OnrewindViewStatsTeamToogleButtonBinding.inflate(LayoutInflater.from(context), this)

    private var buttonBackgroundColor: Int = Color.DKGRAY
    private var buttonSelectedColor: Int = Color.LTGRAY
    private var state: TeamToggleUi? = null

    init {
        orientation = HORIZONTAL
        // The styled colors, with OnRewind_Widget_ToggleButton as the fallback style, apply only
        // until the first non-null setState replaces them.
        context.withStyledAttributes(attrs, R.styleable.OnRewindToggleButton, defStyle, R.style.OnRewind_Widget_ToggleButton) {
            buttonBackgroundColor = getColor(R.styleable.OnRewindToggleButton_onrewind_buttonBackgroundColor, buttonBackgroundColor)
            buttonSelectedColor = getColor(R.styleable.OnRewindToggleButton_onrewind_buttonSelectedColor, buttonSelectedColor)
        }
    }

    /**
     * Shows both teams; null keeps the current options.
     */
    fun setState(state: TeamToggleUi?) {
        state ?: return
        this.state = state
        // From here on, the state's colors replace the styled ones.
        buttonBackgroundColor = context.getColor(state.unselectedBackground)
        buttonSelectedColor = context.getColor(state.selectedBackground)
        bindOption(binding.option1, state.homeTeam)
        bindOption(binding.option2, state.awayTeam)
        updateBackgrounds()
    }

    private fun bindOption(view: TextView, item: TeamToggleItemUi) {
        view.setLabelKMM(item.label)
        view.isActivated = item.isSelected
        // The listener captures this item, so the next setState installs a new listener with the
        // new item. A click on the selected option does nothing.
        view.setOnClickListener { if (!item.isSelected) item.select() }
    }

    /**
     * Height is 0 before the first layout, which gives square corners. Rebuilding here rounds the
     * ends once the real size is known.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBackgrounds()
    }

    private fun updateBackgrounds() {
        // Half the height rounds both ends into a pill.
        val radius = height / 2f
        fun pill(color: Int) = ShapeDrawable(RoundRectShape(FloatArray(8) { radius }, null, null)).apply { paint.color = color }
        background = pill(buttonBackgroundColor)
        // Only an activated option gets a selected pill. The other option has no background, so
        // the track shows through.
        binding.option1.background = if (binding.option1.isActivated) pill(buttonSelectedColor) else null
        binding.option2.background = if (binding.option2.isActivated) pill(buttonSelectedColor) else null
    }
}
