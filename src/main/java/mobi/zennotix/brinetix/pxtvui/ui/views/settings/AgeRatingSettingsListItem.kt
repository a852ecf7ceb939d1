/*
 * Inflates an age-rating settings row into this constraint layout, then lets callers choose which
 * of four rating icons show and whether the row looks active or dimmed. setActive stores the flag
 * and recolours the label, value, arrow and icons through updateViews. setAdvisedMinimumAge only
 * changes icon visibility and leaves colours alone. The binding is created in every constructor,
 * so both setters can be called any time after construction.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.settings

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ViewSettingsAgeratingIconsListItemBinding
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.utils.resources.pickxTheme

class AgeRatingSettingsListItem : ConstraintLayout {
    private lateinit var binding : ViewSettingsAgeratingIconsListItemBinding
    /**
     * Starts as true, but colours are applied only when setActive runs; until then the inflated
     * layout's own colours show.
     */
    private var active = true

    /**
     * A null context throws here, before the row is inflated.
     */
    constructor(context: Context?) : super(context!!) {
        initialize()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initialize()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        // Inflating with attachToRoot set to true makes the layout's views direct children of this
        // view.
        binding = ViewSettingsAgeratingIconsListItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Colours are resolved against pickxTheme; when inactive, text and icons share the same dimmed
     * colour.
     */
    private fun updateViews() {
        val theme = resources.pickxTheme()

        @ColorInt val textColor : Int
        @ColorInt val iconColor : Int

        if (active){
            textColor = resources.getColor(R.color.secondary_00_white, theme)
            iconColor = resources.getColor(R.color.secondary_11_pickx_grey, theme)
        } else {
            textColor = resources.getColor(R.color.secondary_00_white_12, theme)
            iconColor = resources.getColor(R.color.secondary_00_white_12, theme)
        }

        binding.textviewLabel.setTextColor(textColor)
        // The value text takes the icon colour, not the label's text colour.
        binding.textviewValue.setTextColor(iconColor)

        when (active) {
            // When active, the arrow's filter is cleared so its drawable shows its own colour;
            // when inactive, it is tinted.
            true  -> binding.imageviewArrow.clearColorFilter()
            false -> binding.imageviewArrow.setColorFilter(iconColor)

        }
        // SRC_IN keeps each icon's shape and replaces its colour.
        binding.icon10.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        binding.icon12.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        binding.icon16.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        binding.icon18.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * A null age hides all four icons. Otherwise each icon whose threshold is at least the given
     * age is shown, and this assumes every RATED constant has a non-null age.
     */
    fun setAdvisedMinimumAge(minimumAge : AdvisedMinimumAge) {
        when (minimumAge.age) {
            null  -> {
                setIconVisible(binding.icon10, false)
                setIconVisible(binding.icon12, false)
                setIconVisible(binding.icon16, false)
                setIconVisible(binding.icon18, false)
            }
            else -> {
                // For example, age 12 hides icon10, because 12 <= 10 is false, and shows icon12,
                // icon16 and icon18.
                setIconVisible(binding.icon10, minimumAge.age <= AdvisedMinimumAge.RATED10.age!!)
                setIconVisible(binding.icon12, minimumAge.age <= AdvisedMinimumAge.RATED12.age!!)
                setIconVisible(binding.icon16, minimumAge.age <= AdvisedMinimumAge.RATED16.age!!)
                setIconVisible(binding.icon18, minimumAge.age <= AdvisedMinimumAge.RATED18.age!!)
            }
        }
    }

    fun setActive(active: Boolean) {
        this.active = active
        updateViews()
    }

    /**
     * A null view is skipped, and hidden icons use GONE so they take no layout space.
     */
    private fun setIconVisible(imageView: ImageView?, visible: Boolean)  {
        imageView?.apply {
            visibility = if(visible) VISIBLE else GONE
        }
    }
}
