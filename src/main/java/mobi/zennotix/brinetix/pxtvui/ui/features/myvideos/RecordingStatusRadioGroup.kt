/*
 * Keeps a radio group's buttons in step with a list of recording filters: on each assignment,
 * existing buttons are reused, missing ones inflated and extra ones removed. Skeleton buttons
 * added first sit in the same tracking list, so a later assignment reuses them. setChecked moves
 * the selected flag between filter models and checks the matching button.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.filter.RecordingsFilter
import mobi.zennotix.brinetix.pxtvui.ui.common.views.RecordingsFilterRadioButton

class RecordingStatusRadioGroup : RadioGroup {
    private var inflater: LayoutInflater? = null

    /**
     * Mirrors the child buttons in order, so after an assignment index i holds the button for
     * filters[i].
     */
    private val filterRadioButtons: MutableList<RecordingsFilterRadioButton> = mutableListOf()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, set: AttributeSet?) : super(context, set)

    var recordingFilters: List<RecordingsFilter>? = null
        set(value) {
            field = value
            value.notNull { filters ->
                val max = if (filters.size > filterRadioButtons.size) filters.size else filterRadioButtons.size
                for (index in 0 until max) {
                    when {
                        index > filters.size - 1 -> {
                            // Removal uses filters.size rather than index because each removal
                            // shifts the remaining extras down.
                            removeView(filterRadioButtons[filters.size])
                            filterRadioButtons.removeAt(filters.size)
                        }
                        // filterRadioButtons.size grows with each add, so 1 button and 3 filters
                        // appends buttons at indices 1 and 2.
                        index > filterRadioButtons.size - 1 -> {
                            val button = inflateButton()
                            button.updateRecordingsFilter(filters[index])
                            addView(button)
                            filterRadioButtons.add(button)
                        }
                        else -> {
                            val filterRadioButton = filterRadioButtons[index]
                            filterRadioButton.updateRecordingsFilter(filters[index])
                        }
                    }
                }
            }
        }

    private fun inflateButton(): RecordingsFilterRadioButton {
        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }

        // Not attached here, so callers decide when to call addView.
        return inflater?.inflate(R.layout.component_radiobutton_recordings, this, false) as RecordingsFilterRadioButton
    }

    fun addSkeletons() {
        val skeletonCount = resources.getInteger(R.integer.skeleton_recordings_filter_count)
        for (index in 0 until skeletonCount) {
            val button = inflateButton()
            // RadioGroup tracks the checked child by id, so each skeleton gets a distinct one.
            button.id = View.generateViewId()
            addView(button)
            filterRadioButtons.add(button)
            button.skeleton = true
        }
    }

    fun setChecked(filter: RecordingsFilter) {
        val recordingsFilterRadioButton = filterRadioButtons.firstOrNull { it.recordingsFilter?.labelId == filter.labelId }
        recordingsFilterRadioButton.notNull { radioButton ->
            filterRadioButtons.firstOrNull { it.recordingsFilter?.isSelected == true }?.recordingsFilter.notNull {
                it.isSelected = false
            }

            radioButton.recordingsFilter?.isSelected = true
            radioButton.isChecked = true
        }
    }
}
