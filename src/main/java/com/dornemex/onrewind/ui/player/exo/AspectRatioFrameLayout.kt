package com.dornemex.onrewind.ui.player.exo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame for the SDK's video surface. AspectRatioListener is implemented on the managed side (its
 * peer is AspectRatioFrameLayout_AspectRatioListenerImplementor).
 */
class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface AspectRatioListener {
        fun onAspectRatioUpdated(targetAspectRatio: Float, naturalAspectRatio: Float, aspectRatioMismatch: Boolean)
    }
}
