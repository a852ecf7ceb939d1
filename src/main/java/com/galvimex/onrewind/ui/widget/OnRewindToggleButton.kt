/*
 * Implements a two-segment toggle. The inflated layout supplies two TextViews, and the options
 * setter writes labels and data tags into them. Both clicks and the setter go through
 * updateSelection, which marks one view activated with the highlight drawable and clears the
 * other. The pill-shaped drawables exist only after onSizeChanged, which also repaints whichever
 * view is already activated, so a selection may be set before layout.
 */
package com.galvimex.onrewind.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import com.galvimex.onrewind.R
import kotlin.jvm.JvmOverloads
import kotlin.math.max

class OnRewindToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.onrewindToggleButtonStyle
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Called with the clicked view's tag, which is the data of the matching option, and only when
     * the selection actually changes.
     */
    var onOptionSelectedListener: ((Any?) -> Unit)? = null

    var options:
            List<Option> = emptyList()
        set(value) {
            field = value
            // getOrNull leaves a view with a null tag and text when fewer than two options are
            // given, and options past the second are not shown.
            findViewById<TextView>(R.id.option1).tag = value.getOrNull(0)?.data
            findViewById<TextView>(R.id.option1).text = value.getOrNull(0)?.label
            findViewById<TextView>(R.id.option2).tag = value.getOrNull(1)?.data
            findViewById<TextView>(R.id.option2).text = value.getOrNull(1)?.label
            // If no option is flagged, the index is -1 and is clamped to 0, so the first view is
            // selected; any index above 0 selects the second view, e.g. index 3 selects option2.
            val selectedIndex = value.indexOfFirst { it.isSelected }
            selectOption(max(selectedIndex, 0))
        }

    // Declared before init so the styled colors read there are not overwritten afterwards.
    private var buttonBackgroundColor: Int = Color.GREEN
    private var buttonSelectedColor: Int = Color.RED
    /**
     * Stays null until the first onSizeChanged, so selections made earlier only set isActivated
     * and get their drawable later.
     */
    private var selectedBackground: ShapeDrawable? = null

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.onrewind_view_toogle_button, this)
        if (isInEditMode) {
            findViewById<TextView>(R.id.option1).text = "LIV"
            findViewById<TextView>(R.id.option2).text = "MCU"
        }

        // Falls back to red and green only when neither attrs, defStyle nor the default style
        // provides the colors.
        context.withStyledAttributes(
            attrs,
            R.styleable.OnRewindToggleButton,
            defStyle,
            R.style.OnRewind_Widget_ToggleButton
        ) {
            buttonBackgroundColor = getColor(
                R.styleable.OnRewindToggleButton_onrewind_buttonBackgroundColor,
                Color.RED
            )
            buttonSelectedColor =
                getColor(R.styleable.OnRewindToggleButton_onrewind_buttonSelectedColor, Color.GREEN)
        }

        // Makes the first option the default selection; its highlight is applied once
        // onSizeChanged builds the drawable.
        findViewById<TextView>(R.id.option1).isActivated = true
        findViewById<TextView>(R.id.option1).setOnClickListener { view ->
            if (!view.isActivated) {
                updateSelection(
                    findViewById<TextView>(R.id.option1),
                    findViewById<TextView>(R.id.option1) == view
                )
                updateSelection(
                    findViewById<TextView>(R.id.option2),
                    findViewById<TextView>(R.id.option2) == view
                )
                onOptionSelectedListener?.invoke(view.tag)
            }
        }
        findViewById<TextView>(R.id.option2).setOnClickListener { view ->
            if (!view.isActivated) {
                updateSelection(
                    findViewById<TextView>(R.id.option1),
                    findViewById<TextView>(R.id.option1) == view
                )
                updateSelection(
                    findViewById<TextView>(R.id.option2),
                    findViewById<TextView>(R.id.option2) == view
                )
                onOptionSelectedListener?.invoke(view.tag)
            }
        }
    }

    private fun selectOption(index: Int) {
        updateSelection(
            findViewById<TextView>(R.id.option1),
            index == 0
        )
        updateSelection(
            findViewById<TextView>(R.id.option2),
            index != 0
        )
    }

    private fun updateSelection(view: View, selected: Boolean) {
        view.background = if (selected) selectedBackground else null
        view.isActivated = selected
    }

    /**
     * Reads the isSelected flags of the last assigned list, returning null when none is flagged.
     */
    val selectedOption: Option?
        get() = options.find { it.isSelected }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the height rounds the ends fully, e.g. h = 48 gives radius 24; the array holds x
        // and y radii for all four corners.
        val radius = h / 2f
        val outerRadius = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        val background = ShapeDrawable(RoundRectShape(outerRadius, null, null))
        background.paint.color = buttonBackgroundColor
        selectedBackground = ShapeDrawable(RoundRectShape(outerRadius, null, null))
        selectedBackground?.paint?.color = buttonSelectedColor
        // Re-applies the new drawable to the activated view, because the previous one was sized
        // for the old height or was still null.
        if (findViewById<TextView>(R.id.option1).isActivated) {
            findViewById<TextView>(R.id.option1).background = selectedBackground
        }
        if (findViewById<TextView>(R.id.option2).isActivated) {
            findViewById<TextView>(R.id.option2).background = selectedBackground
        }
        this.background = background
    }

}
