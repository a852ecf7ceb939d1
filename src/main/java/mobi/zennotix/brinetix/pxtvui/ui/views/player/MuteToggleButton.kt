/*
 * An image button that switches between muted and unmuted icons on each click and tells its
 * listener which action was taken. The drawable follows isShowingMutedState, whose setter redraws
 * the icon. Setting the flag from code therefore updates the image without notifying the listener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.player

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import mobi.zennotix.brinetix.pxtvui.R

class MuteToggleButton : AppCompatImageView {
    private val notMutedButtonResource = R.drawable.ic_unmuted
    private val mutedButtonResource = R.drawable.ic_muted

    /**
     * Starts false to match the unmuted image set in init. Each assignment redraws the icon.
     */
    var isShowingMutedState = false
        set (value) {
            field = value
            if (field) {
                showMutedState()
            } else {
                showNotMutedState()
            }
        }

    var onClickListener: OnClickListener? = null

    init {
        setImageResource(notMutedButtonResource)
        setBackground(null)
        setScaleType(ScaleType.CENTER_INSIDE)
        // The listener hears the action for the current state before the flag is inverted. For
        // example, muted true calls onUnmuteClicked and then becomes false.
        setOnClickListener {
            if (isShowingMutedState) {
                onClickListener?.onUnmuteClicked()
                showNotMutedState()
            } else {
                onClickListener?.onMuteClicked()
                showMutedState()
            }
            isShowingMutedState = !isShowingMutedState
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun showMutedState() {
        setImageResource(mutedButtonResource)
    }

    private fun showNotMutedState() {
        setImageResource(notMutedButtonResource)
    }

    interface OnClickListener {
        fun onMuteClicked()
        fun onUnmuteClicked()
    }
}
