/*
 * Horizontal strip of small metadata icons. setIcons clears the strip and adds one square
 * ImageView per icon type, in list order. No margin is set before the first icon; a recording
 * icon, or any icon following one, gets the margin_6dp gap, while other icons get margin_4dp. In
 * the layout editor preview, every constructor fills the strip with three sample icons.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import java.util.ArrayList

import kotlin.math.roundToInt

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.IconType

class IconsMetadataView : LinearLayout {
    constructor(context: Context?) : super(context) {
        orientation = HORIZONTAL

        // isInEditMode is true only when the view is rendered by the layout editor, so sample
        // icons never appear at runtime.
        if (isInEditMode) {
            addView(createMetaDataIconFromDrawable(IconType.AGE_16))
            addView(createMetaDataIconFromDrawable(IconType.REPLAY))
            addView(createMetaDataIconFromDrawable(IconType.RECORDING_SERIES_PLANNED))
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL

        if (isInEditMode) {
            addView(createMetaDataIconFromDrawable(IconType.AGE_16))
            addView(createMetaDataIconFromDrawable(IconType.REPLAY))
            addView(createMetaDataIconFromDrawable(IconType.RECORDING_SERIES_PLANNED))
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL

        if (isInEditMode) {
            addView(createMetaDataIconFromDrawable(IconType.AGE_16))
            addView(createMetaDataIconFromDrawable(IconType.REPLAY))
            addView(createMetaDataIconFromDrawable(IconType.RECORDING_SERIES_PLANNED))
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        orientation = HORIZONTAL

        if (isInEditMode) {
            addView(createMetaDataIconFromDrawable(IconType.AGE_16))
            addView(createMetaDataIconFromDrawable(IconType.REPLAY))
            addView(createMetaDataIconFromDrawable(IconType.RECORDING_SERIES_PLANNED))
        }
    }

    /**
     * removeAllViewsInLayout drops the previous icons without requesting a layout itself; the
     * following addView calls do that. An empty list leaves the strip empty.
     */
    fun setIcons(iconList: ArrayList<IconType>) {
        removeAllViewsInLayout()
        // Tracks whether the previous icon was a recording icon; the next icon then gets a wider margin
        var hasRecordingIconBeenAdded = false

        iconList.forEach {
            addView(
                createMetaDataIconFromDrawable(
                    it,
                    hasRecordingIconBeenAdded
                )
            )
            // The flag is updated after the add, so it affects only the next icon's margin.
            when (it) {
                IconType.RECORDING_PLANNED,
                IconType.RECORDING_RECORDING,
                IconType.RECORDING_RECORDED,
                IconType.RECORDING_SERIES_PLANNED,
                IconType.RECORDING_SERIES_RECORDING,
                IconType.RECORDING_SERIES_RECORDED -> hasRecordingIconBeenAdded = true
                else -> hasRecordingIconBeenAdded = false
            }
        }
    }

    /**
     * childCount resolves to this layout's children, because ImageView has none. Since the icon is
     * built before addView, a count of 0 means it is the first icon. Example: [AGE_16,
     * RECORDING_PLANNED, REPLAY] gives margins of 0, 6dp and 6dp, while [AGE_16, REPLAY] gives 0
     * and 4dp.
     */
    private fun createMetaDataIconFromDrawable(
        iconType: IconType,
        isRecordingAdded: Boolean = false
    ): ImageView {
        return ImageView(context).apply {
            // The view id comes from the icon type, so two icons of the same type share an id.
            id = iconType.viewId
            setImageDrawable(ContextCompat.getDrawable(context, iconType.iconResId))
            val margin = when {
                childCount == 0 -> 0
                !isRecordingAdded
                        && iconType != IconType.RECORDING_PLANNED
                        && iconType != IconType.RECORDING_RECORDING
                        && iconType != IconType.RECORDING_RECORDED
                        && iconType != IconType.RECORDING_SERIES_PLANNED
                        && iconType != IconType.RECORDING_SERIES_RECORDING
                        && iconType != IconType.RECORDING_SERIES_RECORDED -> resources.getDimension(
                    R.dimen.margin_4dp
                ).roundToInt()
                else -> resources.getDimension(R.dimen.margin_6dp).roundToInt()
            }
            // getDimension returns pixels; rounding gives the integer width and height of the
            // square icon.
            val resourceSize = resources.getDimension(R.dimen.icon_size_small).roundToInt()
            // Only the left margin is set, so the gap always sits before the icon.
            layoutParams = LayoutParams(resourceSize, resourceSize).apply {
                setMargins(margin, 0, 0, 0)
            }
        }
    }
}
