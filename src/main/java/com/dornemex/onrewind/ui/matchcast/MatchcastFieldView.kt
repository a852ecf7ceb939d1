/*
 * Places camera icons over a field at fractional positions taken from each SteamInfoUiState.
 * Setting cameras copies the list, then updateCameras grows or shrinks the children to the same
 * count, reusing removed views from a pool. It gives each child the state at its index and
 * requests layout. onLayout then centres each child on its state's x and y, scaled by this view's
 * measured size and clamped inside it. A click on a child sends that child's current state to
 * onCameraClickListener.
 */
package com.dornemex.onrewind.ui.matchcast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.dornemex.onrewind.R
import com.dornemex.onrewind.feature.matchcast.SteamInfoUiState

import kotlin.math.max

class MatchcastFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds detached CameraViews: shrinking adds to it and growing takes from it, so views are
     * reused rather than allocated again.
     */
    private val cameraViewPool = mutableListOf<CameraView>()
    var onCameraClickListener: OnCameraClickListener? = null
        set

    private val _cameras = mutableListOf<SteamInfoUiState>()
    var cameras: List<SteamInfoUiState>
        get() = _cameras
        set(value) {
            // The list is copied into the backing list, so later changes to the caller's list do
            // not reach this view until cameras is set again.
            _cameras.clear()
            _cameras.addAll(value)
            updateCameras()
        }

    private fun updateCameras() {
        // Children are removed from index 0 each time; which ones go does not matter, because
        // every remaining child gets a fresh state below. With 5 children and 3 cameras, two are
        // removed.
        if (childCount > cameras.size) {
            val diff = childCount - cameras.size
            for (i in 0 until diff) {
                val view = getChildAt(0)
                recycleCameraView(view as CameraView)
            }
        } else if (childCount < cameras.size) {
            val cameraSize =
                resources.getDimensionPixelSize(R.dimen.onrewind_matchcast_camera_size)
            val diff = cameras.size - childCount
            for (i in 0 until diff) {
                val view = obtainCameraView()
                // The state is read when the click happens, so a recycled or reassigned view
                // reports the state it holds now.
                view.setOnClickListener { view ->
                    (view as? CameraView)?.state?.let { state ->
                        onCameraClickListener?.onClick(state)
                    }
                }
                addView(view, LayoutParams(cameraSize, cameraSize))
            }
        }
        // Assignment by index depends on childCount matching cameras.size after the branches
        // above, and on every child being a CameraView.
        for ((pos, state) in cameras.withIndex()) {
            (getChildAt(pos) as CameraView).state = state
        }
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            val view = getChildAt(i) as CameraView
            val state = view.state
            // A child with no state is hidden instead of positioned.
            if (state == null) {
                view.visibility = View.GONE
            } else {
                val width = view.measuredWidth
                val height = view.measuredHeight

                // Example: a width of 1000, x of 0.98 and a child of 100 give 930; 930 + 100
                // exceeds 1000, so it becomes 900. An x of 0.02 gives -30, which max raises to 0.
                var deltaX = (measuredWidth * state.x).toInt() - width / 2
                if (deltaX + width > measuredWidth) deltaX = measuredWidth - width
                deltaX = max(deltaX, 0)

                var deltaY = (measuredHeight * state.y).toInt() - height / 2
                if (deltaY + height > measuredHeight) deltaY = measuredHeight - height
                deltaY = max(deltaY, 0)
                view.layout(deltaX, deltaY, deltaX + view.measuredWidth, deltaY + view.measuredHeight)
            }
        }
    }

    private fun recycleCameraView(view: CameraView) {
        removeView(view)
        // Clearing the state resets activation and rotation through the setter before the view is
        // pooled.
        view.state = null
        cameraViewPool.add(view)
    }

    private fun obtainCameraView(): CameraView {
        return if (cameraViewPool.size > 0) {
            cameraViewPool.removeAt(0)
        } else {
            CameraView(context)
        }
    }

    fun interface OnCameraClickListener {
        fun onClick(state: SteamInfoUiState)
    }

    private class CameraView(context: Context) : AppCompatImageView(context) {

        /**
         * The setter mirrors isSelected into the activated drawable state and applies the state's
         * rotation in degrees; null resets both.
         */
        var state: SteamInfoUiState? = null
            set(value) {
                field = value
                isActivated = value?.isSelected ?: false
                rotation = value?.rotation ?: 0f
            }

        init {
            scaleType = ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.onrewind_ic_camera)
            setBackgroundResource(R.drawable.onrewind_camera_background)
        }
    }
}
