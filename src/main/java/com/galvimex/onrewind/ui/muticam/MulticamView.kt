/*
 * Hosts the multicam screen: a field of additional camera icons, a close button and a button that
 * opens the main camera. It inflates the portrait or landscape layout for the current orientation.
 * It also loads both layouts as ConstraintSets, so a configuration change only reapplies
 * constraints instead of inflating again. Clicks on either camera source and on close are
 * forwarded to Callbacks.
 */
package com.galvimex.onrewind.ui.muticam

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.util.getAttrColor
import com.galvimex.onrewind.ui.util.isPortrait

class MulticamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var callbacks: Callbacks? = null

    private var mainCameraViewState: CameraViewState? = null

    private val portraitConstraints = ConstraintSet()
    private val landscapeConstraints = ConstraintSet()

    init {
        portraitConstraints.load(context, R.layout.onrewind_view_multicam_port)
        landscapeConstraints.load(context, R.layout.onrewind_view_multicam_land)

        val isPortrait = resources.configuration.isPortrait()
        inflate(
            context,
            if (isPortrait) R.layout.onrewind_view_multicam_port else R.layout.onrewind_view_multicam_land,
            this
        )
        // Field clicks are forwarded as they are; while callbacks is null they are dropped.
        findViewById<MulticamFieldView>(R.id.multicamField).onCameraClickListener = object : MulticamFieldView.OnCameraClickListener {

            override fun onClick(camera: AdditionalCameraViewState) {
                callbacks?.onCameraClick(camera)
            }
        }
        findViewById<ImageView>(R.id.closeMulticam).setOnClickListener {
            callbacks?.onCloseClicked()
        }
        findViewById<TextView>(R.id.multicamOpenMainView).setTextColor(createButtonTextColor(context))
        findViewById<TextView>(R.id.multicamOpenMainView).setOnClickListener {
            // Does nothing until setMainCamera has stored a state.
            mainCameraViewState?.let { callbacks?.onCameraClick(it) }
        }
    }

    private fun createButtonTextColor(context: Context): ColorStateList {
        // The text is white while the button is activated and the accent color otherwise.
        val accentColor = context.getAttrColor(R.attr.colorAccent)

        // ColorStateList uses the first entry whose states match, so the empty state set placed
        // last acts as the default.
        return ColorStateList(
            STATES, intArrayOf(
                Color.WHITE,
                accentColor
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isPortrait = newConfig.isPortrait()
        (if (isPortrait) portraitConstraints else landscapeConstraints).applyTo(this)
    }

    fun setAdditionalCameras(cameras: List<AdditionalCameraViewState>) {
        findViewById<MulticamFieldView>(R.id.multicamField).cameras = cameras
    }

    fun setMainCamera(mainCamera: CameraViewState) {
        mainCameraViewState = mainCamera
        // Activation selects the white text color set up in createButtonTextColor.
        findViewById<TextView>(R.id.multicamOpenMainView).isActivated = mainCamera.isSelected
    }

    interface Callbacks {
        fun onCameraClick(camera: CameraViewState)
        fun onCloseClicked()
    }

    companion object {
        /**
         * The order must match the colors in createButtonTextColor: the activated state first,
         * then the empty fallback.
         */
        private val STATES = arrayOf(
            intArrayOf(android.R.attr.state_activated),
            intArrayOf()
        )
    }
}
