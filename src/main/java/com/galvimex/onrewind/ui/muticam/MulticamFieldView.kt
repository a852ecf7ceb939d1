/*
 * Places one clickable camera icon for each AdditionalCameraViewState inside a frame, centered on
 * the state's relative x and y. Assigning cameras copies the list and then syncs the child views.
 * Surplus children go back to a reuse pool, and missing ones are taken from that pool or created.
 * Every child is then bound to its state by index, and a layout is requested. onLayout positions
 * each child from its state, and a tap reports the state bound to the tapped icon through
 * OnCameraClickListener.
 */
package com.galvimex.onrewind.ui.muticam

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.galvimex.onrewind.R

class MulticamFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onCameraClickListener: OnCameraClickListener? = null

    private val _cameras = mutableListOf<AdditionalCameraViewState>()
    var cameras: List<AdditionalCameraViewState>
        get() = _cameras
        set(value) {
            _cameras.clear()
            _cameras.addAll(value)
            updateCameras()
        }

    private val cameraViewPool = mutableListOf<CameraView>()

    private fun obtainCameraView(): CameraView {
        if (cameraViewPool.size > 0) {
            // Reuses the oldest pooled view; a new view is created only when the pool is empty.
            return cameraViewPool.removeAt(0)
        } else {
            return CameraView(context)
        }
    }

    private fun recyclerCameraView(view: CameraView) {
        removeView(view)
        // Clearing the state goes through the CameraView setter, which resets activation and
        // rotation before the view waits in the pool.
        view.state = null
        cameraViewPool.add(view)
    }

    private fun updateCameras() {
        if (childCount > cameras.size) {
            for (i in 0 until childCount - cameras.size) {
                // Always removes index 0, because each removal shifts the remaining children down;
                // with 5 children and 3 cameras, two views are recycled.
                recyclerCameraView(getChildAt(0) as CameraView)
            }
        } else if (childCount < cameras.size) {
            for (i in 0 until cameras.size - childCount) {
                addView(
                    obtainCameraView().apply {
                        // The listener reads the view's current state at tap time, so a pooled
                        // view rebound to another camera reports the new camera.
                        setOnClickListener {
                            (it as? CameraView)?.state?.let {
                                onCameraClickListener?.onClick(it)
                            }
                        }
                    },
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                )
            }
        }
        // After the count sync, children and cameras match one to one, so child i shows camera i.
        cameras.forEachIndexed { i, state ->
            (getChildAt(i) as CameraView).state = state
        }
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, this.left, this.top, this.right, this.bottom)
        // Center each camera on its relative position, clamped to the field bounds
        for (i in 0 until childCount) {
            val cameraView = getChildAt(i) as CameraView
            val state = cameraView.state
            // A child without a state is hidden and not positioned.
            if (state == null) {
                cameraView.visibility = GONE
                continue
            }
            val w = cameraView.measuredWidth
            val h = cameraView.measuredHeight
            // Example: with x = 0.5, a 400 px wide field and a 40 px wide icon, the left edge is
            // 200 - 20 = 180. A left edge that would push the icon past the right border is pulled
            // back to 360, and a negative left edge is raised to 0.
            val l = Math.max(
                state.x.times(measuredWidth).toInt().minus(w / 2).let {
                    if (it + w > measuredWidth) {
                        measuredWidth - w
                    } else it
                },
                0
            )
            val t = Math.max(
                state.y.times(measuredHeight).toInt().minus(h / 2).let {
                    if (it + h > measuredHeight) {
                        measuredHeight - h
                    } else it
                },
                0
            )
            cameraView.layout(l, t, l + cameraView.measuredWidth, t + cameraView.measuredHeight)
        }
    }

    private class CameraView(context: Context) : ImageView(context) {

        var state: AdditionalCameraViewState? = null
            set(value) {
                field = value

                // Activated drives the selected look of the background drawable; a null state
                // resets the icon to unselected and unrotated.
                isActivated = value?.isSelected == true
                rotation = value?.rotation ?: 0f
            }

        init {
            setImageResource(R.drawable.onrewind_ic_camera)
            setBackgroundResource(R.drawable.onrewind_camera_background)
        }
    }

    interface OnCameraClickListener {
        fun onClick(camera: AdditionalCameraViewState)
    }
}
