package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the interactive player's video renderer. AspectRatioListener is implemented on the managed
 * side (its peer is AspectRatioFrameLayout_AspectRatioListenerImplementor).
 */
class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface AspectRatioListener {
        fun onAspectRatioUpdated(targetAspectRatio: Float, naturalAspectRatio: Float, aspectRatioMismatch: Boolean)
    }
}
