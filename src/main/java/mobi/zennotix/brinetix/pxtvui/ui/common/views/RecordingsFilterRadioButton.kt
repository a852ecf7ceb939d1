/*
 * Radio button tied to one recordings filter: it shows the filter's status label with its item
 * count and can swap to a skeleton placeholder while data is missing. Binding through
 * updateRecordingsFilter drives everything. It sets the view id, stores the filter, hides any
 * skeleton, rewrites the label and sets the checked state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.filter.RecordingsFilter
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils

class RecordingsFilterRadioButton : AppCompatRadioButton {

    var recordingsFilter: RecordingsFilter? = null
    var skeleton: SkeletonScreen? = null
        private set

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun updateLabel() {
        // Leaves the text unchanged while no filter is bound.
        recordingsFilter.notNull {
            text = StringUtils.formatFilterLabel(
                context.getString(it.recordingStatus.labelId),
                it.numberOfItems
            )
        }
    }

    fun setSkeleton(skeleton: Boolean) {
        when {
            // Only the first true call builds the skeleton. Later true calls reuse it through
            // show, and false hides it only if it was built.
            skeleton && this.skeleton == null ->
                this.skeleton =
                    Skeleton.createSkeletonWithDefaultAnimation(this, R.layout.component_radiobutton_recordings_skeleton)
            skeleton -> this.skeleton!!.show()
            else -> this.skeleton?.hide()
        }
    }

    fun updateRecordingsFilter(filter: RecordingsFilter) {
        this.id = filter.recordingStatus.viewId
        this.recordingsFilter = filter

        setSkeleton(false)
        updateLabel()

        isChecked = filter.isSelected
    }
}
