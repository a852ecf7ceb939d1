/*
 * Radio group that keeps one FilterRadioButton per filter, growing, shrinking or reusing buttons
 * whenever a new filter list is assigned. Each filter's id is overwritten with its button's view
 * id, and setChecked(filter) later finds the button by that id. Buttons added by addSkeletons
 * carry no filter until a later filter list reuses them, which also hides their skeletons.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull

class FilterRadioGroup : RadioGroup {
    /**
     * Mirrors the group's button children in order; every add or remove here is paired with
     * addView or removeView.
     */
    private val filterRadioButtons: ArrayList<FilterRadioButton> = ArrayList()
    private var inflater: LayoutInflater? = null
    var filters: List<Filterable>? = null
        set(value) {
            field = value
            // A null list leaves the buttons untouched; an empty list removes them all.
            value.notNull {
                val upperBound = if (it.size > filterRadioButtons.size) it.size else this.filterRadioButtons.size
                for (i in 0 until upperBound) {
                    when {
                        // Removing at index it.size works because the list shrinks each time. For
                        // example, 2 filters and 4 buttons remove index 2 at i = 2 and again at i
                        // = 3, leaving 2 buttons.
                        i > it.size - 1 -> {
                            // We got more buttons than data to display, so remove the redundant buttons
                            this.removeView(this.filterRadioButtons[it.size])
                            this.filterRadioButtons.removeAt(it.size)
                        }
                        i > this.filterRadioButtons.size - 1 -> {
                            // We got more items to display than buttons, so create new buttons
                            val button = this.inflateButton()
                            button.id = View.generateViewId()
                            it[i].id = button.id
                            button.filter = it[i]
                            this.addView(button)
                            this.filterRadioButtons.add(button)
                        }
                        else -> {
                            // Buttons that are already present can get reused to display new data
                            this.filterRadioButtons[i].apply {
                                it[i].id = this.id
                                this.filter = it[i]
                            }
                        }
                    }
                }
            }
        }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun inflateButton(): FilterRadioButton {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(this.context)
        }
        // Inflated with the group as parent but not attached, so the caller adds it; the cast
        // fails if the layout's root is not a FilterRadioButton.
        return this.inflater?.inflate(R.layout.component_radiobutton_filter, this, false) as FilterRadioButton
    }

    fun setChecked(filter: Filterable) {
        this.filterRadioButtons.firstOrNull { it.filter?.id == filter.id }.notNull {
            it.isChecked = true
        }
    }

    fun setChecked(enumType: String) {
        this.filterRadioButtons.firstOrNull { it.filter?.enumType == enumType }.notNull {
            it.isChecked = true
        }
    }

    fun updateLabels() {
        this.filterRadioButtons.forEach {
            it.updateLabel()
        }
    }

    fun addSkeletons(numberOfSkeletons: Int) {
        for (i in 0 until numberOfSkeletons) {
            this.inflateButton().let {
                it.id = View.generateViewId()
                this.addView(it)
                this.filterRadioButtons.add(it)
                it.toggleSkeleton(true)
            }
        }
    }
}
