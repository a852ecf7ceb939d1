/*
 * A Lottie animation view used as a play/pause toggle. Every click goes through onClicked, which
 * checks the allowed flag, the consent flag and which icon is showing, then notifies the listener
 * and reverses the animation. The icon state lives only in isShowingPlayIcon. Code that changes
 * playback elsewhere must call showPlayIcon or showPauseIcon to keep the icon in step.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.player

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class LottiePlayPauseToggleButton : LottieAnimationView {
    private val disabledAlphaValue: Float = 0.2f
    private val enabledAlphaValue: Float = 1f

    var isPlayableWithoutConsent: Boolean = true
    var isAllowed: Boolean = true
        /**
         * Dims the view to 0.2 alpha when disallowed and restores it to 1 when allowed.
         * maximumOpacity records the same value for callers to read.
         */
        set (value) {
            field = value
            val alpha = if (field) enabledAlphaValue else disabledAlphaValue
            maximumOpacity = alpha
            setAlpha(alpha)
        }

    private var isShowingPlayIcon: Boolean = true
    var requestPlayableConsent: (() -> Unit)? = null
        set

    var maximumOpacity: Float = 1f

    var onClickListener: OnClickListener? = null

    constructor(context: Context?) : super(context) {
        setOnClickListener {
            onClicked()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener {
            onClicked()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int ) : super(context, attrs, defStyleAttr) {
        setOnClickListener {
            onClicked()
        }
    }

    /**
     * Plays the animation forward, while showPauseIcon plays it in reverse at speed -1. Both icons
     * are the two ends of one animation.
     */
    fun showPlayIcon() {
        speed = 1f
        playAnimation()
        isShowingPlayIcon = true
    }

    fun showPauseIcon() {
        speed = -1f
        playAnimation()
        isShowingPlayIcon = false
    }

    fun onClicked() {
        if (isAllowed) {
            if (isShowingPlayIcon) {
                // Click Play
                if (isPlayableWithoutConsent) {
                    onClickListener?.onPlayClicked()
                    showPauseIcon()
                } else {
                    requestPlayableConsent?.invoke()
                }
            } else {
                // Click Pause
                onClickListener?.onPauseClicked()
                showPlayIcon()
            }
        } else {
            // While disallowed, clicks never change the icon. They only report which icon was
            // showing.
            if (isShowingPlayIcon) {
                onClickListener?.onDisabledPlayButtonClicked()
            } else {
                onClickListener?.onDisabledPauseButtonClicked()
            }
        }
    }

    interface OnClickListener {
        fun onPlayClicked()
        fun onPauseClicked()
        fun onDisabledPlayButtonClicked()
        fun onDisabledPauseButtonClicked()
    }
}
