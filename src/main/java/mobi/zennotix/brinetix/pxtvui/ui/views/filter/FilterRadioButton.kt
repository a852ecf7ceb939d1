/*
 * Radio button that shows a filter's label with its item count and can cover itself with a loading
 * skeleton. Assigning a filter rewrites the text and hides any skeleton, so a placeholder button
 * becomes a real one just by receiving data.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.filter

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils

class FilterRadioButton : AppCompatRadioButton {
    var filter: Filterable? = null
        set(value) {
            field = value
            this.updateLabel()
            this.toggleSkeleton(false)
        }
    var skeleton: SkeletonScreen? = null
        private set

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Does nothing while no filter is set. Call it again after the filter's numberOfItems changes,
     * because the filter setter formats the label only once.
     */
    fun updateLabel() {
        filter.notNull {
            this.text = StringUtils.formatFilterLabel(it.label, it.numberOfItems)
        }
    }

    fun toggleSkeleton(enabled: Boolean) {
        this.skeleton.notNull {
            if (enabled) it.show() else it.hide()
        } ?: run {
            // Creating the skeleton shows it, so nothing is created to be hidden.
            if (enabled) {
                this.skeleton = Skeleton.createSkeletonWithDefaultAnimation(this, R.layout.component_radiobutton_recordings_skeleton)
            }
        }
    }
}
