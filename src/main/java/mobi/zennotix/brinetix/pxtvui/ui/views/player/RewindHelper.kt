/*
 * Turns repeated taps on a player rewind control into one combined rewind request. Each accepted
 * tap on the transparent click area adds a step, shows a label and restarts a slide-then-fade
 * animation on it. The listener is told to rewind by the total only when the fade finishes without
 * being cancelled; the label and counter then reset. The disabled state is kept on the two images,
 * while the click area keeps receiving taps so that presses on a disabled control can still be
 * reported.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.player

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.Animator
import androidx.core.animation.AnimatorListenerAdapter
import androidx.core.animation.AnimatorSet
import androidx.core.animation.ObjectAnimator

import mobi.zennotix.brinetix.pxtvui.R

/**
 * Rewind helper is responsible for rewinding to the specified time.
 */
@SuppressLint("ClickableViewAccessibility")
class RewindHelper(
    rootLayout: ConstraintLayout,
    isEnabled: Boolean = true
) {

    /**
     * Taps counted since the last reported rewind; set back to zero only when the fade ends
     * without a cancel.
     */
    private var stepCount = 0

    private val rewindLabel: TextView = rootLayout.findViewById(R.id.textview_rewind_button_label)
    private val rewindForeground: AppCompatImageView =
        rootLayout.findViewById(R.id.imageview_rewind_button_foreground)
    private val rewindBackground: AppCompatImageView =
        rootLayout.findViewById(R.id.imageview_rewind_button_background)
    private val disabledClickMonitor: Space =
        rootLayout.findViewById(R.id.clickable_space_disabled_rewind_button)

    val views = arrayOf(rewindBackground, rewindForeground, disabledClickMonitor)

    private val ANIMATION_DURATION_FOR_ALPHA = 400L
    private val ANIMATION_DURATION_FOR_Y = 400L

    /**
     * One step in milliseconds: three taps give 3 * 10000 = 30000 passed to onRewind, while the
     * label shows 3 * 10 = 30.
     */
    private val STEP_SIZE_IN_MS = 10000

    private lateinit var translateYAnimator: Animator
    /**
     * Set when the fade is cancelled, so the end callback that follows skips the rewind and only
     * clears the flag.
     */
    var animationWasCancelled: Boolean = false

    /**
     * A single instance reused by every AnimatorSet built on click, so its listener alone decides
     * whether a burst of taps ends in a rewind.
     */
    private val alphaAnimator: ObjectAnimator =
        ObjectAnimator.ofFloat(rewindLabel, "alpha", 1.0f, 0.0f).apply {
            duration = ANIMATION_DURATION_FOR_ALPHA
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Android still calls onAnimationEnd after onAnimationCancel, so this flag is
                    // what separates a real finish from an interrupted one.
                    if (!animationWasCancelled) {
                        onRewindListener?.onRewind(stepCount * STEP_SIZE_IN_MS)
                        resetLabelProperties()
                        rewindForeground.visibility = View.VISIBLE
                        rewindLabel.visibility = View.GONE
                        stepCount = 0
                    } else {
                        // Cancel the workflow in order to be ready for the next animation
                        animationWasCancelled = false
                    }

                }

                override fun onAnimationCancel(animation: Animator) {
                    animationWasCancelled = true
                    super.onAnimationCancel(animation)
                }
            })
        }

    /**
     * Read once at construction; the label's top at that moment is the start of the slide and the
     * value restored after each rewind.
     */
    private val translationYOrigin = rewindLabel.top * 1.0f

    private fun resetLabelProperties() {
        rewindLabel.translationY = translationYOrigin
        rewindLabel.alpha = 1f
    }

    /**
     * The setter toggles only the two images and leaves the click area enabled, so taps still
     * arrive while the control is disabled.
     */
    var isEnabled: Boolean = isEnabled
        set(value) {
            field = value
            rewindForeground.isEnabled = value
            rewindBackground.isEnabled = value
        }

    private var animatorSet: AnimatorSet? = null

    init {
        // Assigning again makes the setter run, because the constructor value alone does not
        // update the images.
        this.isEnabled = isEnabled
        // Copies the press state of the invisible click area onto both images; returning false
        // lets the click listener still fire.
        disabledClickMonitor.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    rewindForeground.isPressed = true
                    rewindBackground.isPressed = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    rewindForeground.isPressed = false
                    rewindBackground.isPressed = false
                }
            }
            false
        }

        disabledClickMonitor.setOnClickListener { rootView: View ->
            if (!this.isEnabled) {
                onRewindListener?.onDisabledRewindButtonClicked()
            } else {
                onRewindListener?.onRewindButtonClicked()

                // Only instantiate the translate Y animation once.
                if (!::translateYAnimator.isInitialized) {
                    // The target sits the label-translation dimension above the origin; the
                    // animator is built here because the clicked view gives access to resources.
                    val translationYTarget = translationYOrigin - rootView.resources.getDimension(
                        R.dimen.player_controls_action_label_translation_Y
                    )
                    val translateAnimator = ObjectAnimator.ofFloat(
                        rewindLabel, "translationY",
                        translationYOrigin, translationYTarget
                    ).apply {
                        duration = ANIMATION_DURATION_FOR_Y
                    }
                    translateYAnimator = translateAnimator
                }

                stepCount++

                val labelString = rewindBackground.resources.getString(R.string.player_rewind)

                // The {{amount}} placeholder gets stepCount * 10, for example 20 after two taps.
                rewindLabel.text = labelString
                    .replace("{{amount}}", (stepCount * 10).toString())
                rewindLabel.visibility = View.VISIBLE

                // Cancelling the running set restarts the animation on every tap, so only the last
                // tap of a quick burst lets the fade finish and report the full count.
                animatorSet?.cancel()

                animatorSet = AnimatorSet().apply {
                    play(translateYAnimator)
                    // The fade starts only after the slide ends, so onRewind comes 400 + 400 = 800
                    // ms after the last tap.
                    play(alphaAnimator).after(translateYAnimator)
                    start()
                }

                // The foreground stays hidden while the label shows and is made visible again only
                // when a rewind is reported.
                rewindForeground.visibility = View.GONE
            }
        }
    }

    var onRewindListener: OnRewindListener? = null

    /**
     * onRewind gets the combined amount in milliseconds; the two click callbacks fire on each tap,
     * before any animation runs.
     */
    interface OnRewindListener {
        fun onRewind(amount: Int)
        fun onRewindButtonClicked()
        fun onDisabledRewindButtonClicked()
    }

}
