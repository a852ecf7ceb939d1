/*
 * Drives a fast-forward control inside a ConstraintLayout. Taps on a clickable space add 30-second
 * steps and show a label that rises and then fades, and the total is reported only once the fade
 * finishes uninterrupted. Each new tap cancels the running AnimatorSet and starts a fresh one, so
 * rapid taps keep extending one gesture. The cancel flag links onAnimationCancel to the
 * onAnimationEnd that follows it, so a cancelled fade neither reports nor resets. When the control
 * is disabled, the same space sends taps to a separate listener callback instead.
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
import mobi.zennotix.brinetix.pxtvui.extensions.notNull

@SuppressLint("ClickableViewAccessibility")
class FastForwardHelper(rootLayout: ConstraintLayout, isEnabled: Boolean = true) {
    private val fastForwardLabel: TextView = rootLayout.findViewById(R.id.textview_fast_forward_button_label)
    private val fastForwardForeground: AppCompatImageView = rootLayout.findViewById(R.id.imageview_fast_forward_button_foreground)
    private val fastForwardBackground: AppCompatImageView = rootLayout.findViewById(R.id.imageview_fast_forward_button_background)
    /**
     * Receives all touches and clicks, whether enabled or not; the image views only show pressed
     * and enabled state.
     */
    private val disabledClickMonitor: Space = rootLayout.findViewById(R.id.clickable_space_disabled_fast_forward_button)
    @Suppress("unused")
    public val views: Array<View> = arrayOf(fastForwardBackground, fastForwardForeground, disabledClickMonitor)
    private val ANIMATION_DURATION_FOR_ALPHA: Long = 400
    private val ANIMATION_DURATION_FOR_Y: Long = 400
    private val STEP_SIZE_IN_MS = 30_000
    /**
     * Read once at construction; resetLabelProperties returns the label here after each completed
     * gesture.
     */
    private val translationYOrigin = this.fastForwardLabel.top * 1F
    private var stepCount = 0
    private lateinit var translateYAnimator: Animator
    /**
     * The setter only changes the images' enabled state; the click space stays clickable and
     * decides by this flag.
     */
    var isEnabled = isEnabled
        set(value) {
            field = value
            this.fastForwardForeground.isEnabled = value
            this.fastForwardBackground.isEnabled = value
        }
    /**
     * Set by a cancel of the fade, so the end callback that follows skips reporting and just
     * clears it.
     */
    var animationWasCancelled = false
    private var animatorSet: AnimatorSet? = null
    var onFastForwardListener: OnFastForwardListener? = null

    private val alphaAnimator = ObjectAnimator
            .ofFloat(fastForwardLabel, "alpha", 1F, 0F)
            .apply {
                duration = ANIMATION_DURATION_FOR_ALPHA
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (!animationWasCancelled) {
                            onFastForwardListener.notNull {
                                // For example, three taps before the fade completes report 3 *
                                // 30_000 = 90_000 ms.
                                it.onFastForward(stepCount * STEP_SIZE_IN_MS)
                            }
                            resetLabelProperties()
                            fastForwardForeground.visibility = View.VISIBLE
                            fastForwardLabel.visibility = View.GONE
                            stepCount = 0
                        } else {
                            this@FastForwardHelper.animationWasCancelled = false
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        this@FastForwardHelper.animationWasCancelled = true
                        super.onAnimationCancel(animation)
                    }
                })
            }

    init {
        // Reassigned here because the property initializer does not run the setter, so the images
        // would otherwise keep their layout enabled state.
        this.isEnabled = isEnabled
        disabledClickMonitor.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                fastForwardForeground.isPressed = true
                fastForwardBackground.isPressed = true
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                fastForwardForeground.isPressed = false
                fastForwardBackground.isPressed = false
            }
            // Returning false leaves the event unconsumed, so the click listener below still
            // fires.
            false
        }
        disabledClickMonitor.setOnClickListener { view ->
            if (!this.isEnabled) {
                this.onFastForwardListener.notNull {
                    it.onDisabledFastForwardButtonClicked()
                }
            } else {
                this.onFastForwardListener.notNull {
                    it.onFastForwardButtonClicked()
                }

                if (!this::translateYAnimator.isInitialized) {
                    // On first click of the fastForwardButton, lazily initialize the translateY animator
                    this.translateYAnimator = ObjectAnimator
                            .ofFloat(fastForwardLabel, "translationY", translationYOrigin, translationYOrigin - view.resources.getDimension(R.dimen.player_controls_action_label_translation_Y))
                            .apply {
                                duration = ANIMATION_DURATION_FOR_Y
                            }
                }
                // The label shows stepCount * 30, so after two taps the amount placeholder becomes
                // 60.
                this.stepCount++
                this.fastForwardLabel.text = this.fastForwardForeground.resources.getString(R.string.player_fast_forward).replace("{{amount}}", "${this.stepCount * 30}")
                this.fastForwardLabel.visibility = View.VISIBLE
                // Cancelling the previous set keeps its fade from reporting a partial total;
                // stepCount is not reset, so the new set carries on the count.
                this.animatorSet?.cancel()
                this.animatorSet = AnimatorSet().also { animatorSet ->
                    animatorSet.play(this.translateYAnimator)
                    // The fade starts only after the rise finishes, so the report comes 400 + 400
                    // ms after the last tap.
                    animatorSet.play(this.alphaAnimator).after(this.translateYAnimator)
                    animatorSet.start()
                }
                // The foreground stays hidden until a fade completes, and it is shown again when
                // the label is hidden.
                this.fastForwardForeground.visibility = View.GONE
            }
        }
    }

    private fun resetLabelProperties() {
        this.fastForwardLabel.translationY = this.translationYOrigin
        this.fastForwardLabel.alpha = 1F
    }

    interface OnFastForwardListener {
        fun onFastForward(amountInMs: Int)
        fun onFastForwardButtonClicked()
        fun onDisabledFastForwardButtonClicked()
    }
}
