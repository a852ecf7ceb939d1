/*
 * A RadioGroup that keeps one RecordingsFilterRadioButton per RecordingsFilter. When the filter
 * list is reassigned it reuses existing buttons, inflates missing ones and removes surplus ones.
 * filterRadioButtons mirrors, in order, the buttons this class has added to the group.
 * selectedRecordingFilter is taken from the first filter on the first non-null assignment.
 * setChecked later moves both the isSelected flag and the checked state. Skeleton buttons from
 * addSkeletons go into the same list, so the next filter assignment overwrites them or removes
 * them.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings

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
    constructor(context: Context?) : super(context)
    constructor(context: Context?, set: AttributeSet?) : super(context, set)

    private val filterRadioButtons: MutableList<RecordingsFilterRadioButton> = ArrayList()
    lateinit var selectedRecordingFilter: RecordingsFilter

    private var inflater: LayoutInflater? = null

    /**
     * Assigning null stores null and leaves the buttons as they are.
     */
    var recordingFilters: List<RecordingsFilter>? = null
        set(recordingFilters) {
            field = recordingFilters
            recordingFilters.notNull { filters ->
                if (!this::selectedRecordingFilter.isInitialized) {
                    // Set only once; later lists keep the earlier selection.
                    selectedRecordingFilter = filters.first()
                }
                val filterCount = filters.size
                val buttonCount = filterRadioButtons.size
                // E.g. 2 buttons and 4 filters: indices 0–1 update, 2–3 inflate. With 4 buttons
                // and 2 filters, indices 2 and 3 each remove a button.
                val loop = maxOf(filterCount, buttonCount)
                for (i in 0 until loop) {
                    if (i > filterCount - 1) {
                        // Uses filters.size, not i, because each removal shifts the next surplus
                        // button down into that slot.
                        filterRadioButtons[filters.size].also {
                            this.removeView(it)
                            filterRadioButtons.removeAt(filters.size)
                        }
                    } else {

                        if (i > buttonCount - 1) {
                            inflateButton().also {
                                it.updateRecordingsFilter(filters[i])
                                this.addView(it)
                                filterRadioButtons.add(it)
                            }
                        } else {
                            filterRadioButtons[i].updateRecordingsFilter(filters[i])
                        }
                    }
                }
            }
        }

    private fun inflateButton(): RecordingsFilterRadioButton {
        if (inflater == null) {
            inflater = LayoutInflater.from(this.context)
        }
        // Not attached here so the caller adds it and records it in filterRadioButtons.
        return inflater?.inflate(R.layout.component_radiobutton_recordings, this, false) as RecordingsFilterRadioButton
    }

    fun setChecked(filter: RecordingsFilter) {
        selectedRecordingFilter = filter
        // Matched by status label id rather than object identity; with no match only
        // selectedRecordingFilter changes.
        filterRadioButtons.firstOrNull { filter.recordingStatus?.labelId == it.recordingsFilter?.recordingStatus?.labelId }
                .notNull { radioButton ->
                    filterRadioButtons.firstOrNull { it.recordingsFilter != null && it.recordingsFilter!!.isSelected }.notNull {
                        // Clears the first button's selected flag before the new one is flagged.
                        it.recordingsFilter?.isSelected = false
                    }
                    radioButton.recordingsFilter?.isSelected = true
                    radioButton.isChecked = true
                }
    }

    fun addSkeletons() {
        val skeletonCount = resources.getInteger(R.integer.skeleton_recordings_filter_count)
        for (i in 0 until skeletonCount) {
            inflateButton().apply {
                // A fresh id for each skeleton, since RadioGroup tracks its checked button by view
                // id.
                this.id = View.generateViewId()
                this@RecordingStatusRadioGroup.addView(this)
                this@RecordingStatusRadioGroup.filterRadioButtons.add(this)

                this.setSkeleton(true)
            }
        }
    }

}
