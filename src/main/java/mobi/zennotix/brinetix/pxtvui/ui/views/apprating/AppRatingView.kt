/*
 * Shows a small rating prompt whose two buttons change meaning with its current step. It starts at
 * START, asking whether the user enjoys the app. A positive answer moves to STORE and a negative
 * one to FEEDBACK, each with an animated change of title and icon. In STORE or FEEDBACK either
 * button finishes the prompt: the result goes to the listener and the view returns to START. The
 * close icon finishes it at any step. Every step, and each construction of the view, is reported
 * as a tracking action for the home screen.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.apprating

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.Animator
import androidx.core.animation.AnimatorListenerAdapter
import androidx.core.animation.ObjectAnimator
import androidx.core.animation.ValueAnimator
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.feedback.FeedbackActivity
import mobi.zennotix.brinetix.pxtvui.utils.animations.AnimationUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

class AppRatingView : ConstraintLayout {
    /**
     * Padding in pixels from the margin_12dp dimension, added on each side of the close icon's
     * touch area; it is read once, at construction.
     */
    private val increasedTouchAreaCloseButton = resources.getDimensionPixelSize(R.dimen.margin_12dp)

    private lateinit var imageViewClose: AppCompatImageView
    private lateinit var imageViewIcon: ImageView
    private lateinit var textViewTitle: TextView
    private lateinit var buttonPositive: Button
    private lateinit var buttonNegative: Button

    /**
     * Changed only by showStoreState, showFeedbackState and reset, so each result returns it to
     * START.
     */
    private var state = State.START

    /**
     * Calls to it use ?., so with no listener set, store requests and results are silently
     * skipped.
     */
    var listener: Listener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * The layout must be inflated before findViews looks up its children. In the START state
     * updateViewToCurrentState sets the title and icon directly, without animating. The display
     * action is tracked each time the view is constructed.
     */
    private fun init() {
        inflate(context, R.layout.component_app_rating, this)

        findViews()

        initViews()

        updateViewToCurrentState()

        trackAction(TrackAction.AppRatingDisplay())
    }

    private fun findViews() {
        imageViewClose = findViewById(R.id.imageview_app_rating_close)
        imageViewIcon = findViewById(R.id.imageview_app_rating_evaluation)
        textViewTitle = findViewById(R.id.textview_app_rating_title)
        buttonPositive = findViewById(R.id.button_app_rating_positive)
        buttonNegative = findViewById(R.id.button_app_rating_negative)
    }

    private fun initViews() {
        initButtons()
    }

    private fun initButtons() {
        imageViewClose.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(view: View?) {
                handleCloseClicked()
            }
        })
        // Improve touch area
        post {
            // getHitRect only gives real bounds after layout, so this runs in post. A negative
            // inset grows the rectangle: a hit rect of (0,0,100,100) with a 36 px padding becomes
            // (-36,-36,136,136).
            val rect = Rect().apply {
                imageViewClose.getHitRect(this)
                val size = increasedTouchAreaCloseButton
                inset(-size, -size)
            }
            // A view holds a single TouchDelegate, so this view's enlarged touch area serves only
            // the close icon.
            touchDelegate = TouchDelegate(rect, imageViewClose)
        }

        buttonPositive.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(view: View) {
                handlePositiveClicked()
            }
        })
        buttonNegative.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(view: View) {
                handleNegativeClicked()
            }
        })
    }

    /**
     * Dismisses from any step, including one reached part way through the flow.
     */
    private fun handleCloseClicked() {
        handleResult(AppRatingResult.DISMISSED)
        trackAction(TrackAction.AppRatingDismiss())
    }

    /**
     * In START it only moves to the next step; in STORE and FEEDBACK it acts and then ends the
     * prompt through handleResult.
     */
    private fun handlePositiveClicked() {
        when (state) {
            State.START -> {
                showStoreState()
                trackAction(TrackAction.AppRatingEnjoyYes())
            }
            State.STORE -> {
                goToStore()
                // Runs after goToStore because handleResult resets the state to START.
                handleResult(AppRatingResult.RATED)
                trackAction(TrackAction.AppRatingRateYes())
            }
            State.FEEDBACK -> {
                goToFeedback()
                handleResult(AppRatingResult.FEEDBACK)
                trackAction(TrackAction.AppRatingFeedbackYes())
            }
            else -> throw IllegalArgumentException("State $state is not supported")
        }
    }

    /**
     * In START it moves to the feedback step; in STORE or FEEDBACK it dismisses without opening
     * anything.
     */
    private fun handleNegativeClicked() {
        when (state) {
            State.START -> {
                showFeedbackState()
                trackAction(TrackAction.AppRatingEnjoyNo())
            }
            State.STORE -> {
                handleResult(AppRatingResult.DISMISSED)
                trackAction(TrackAction.AppRatingRateNo())
            }
            State.FEEDBACK -> {
                handleResult(AppRatingResult.DISMISSED)
                trackAction(TrackAction.AppRatingFeedbackNo())
            }
            else -> throw IllegalArgumentException("State $state is not supported")
        }
    }

    private fun showStoreState() {
        state = State.STORE
        updateViewToCurrentState()
    }

    private fun showFeedbackState() {
        state = State.FEEDBACK
        updateViewToCurrentState()
    }

    /**
     * Reads state when called. START is shown at once, both at init and after reset's delay; the
     * other steps are animated.
     */
    private fun updateViewToCurrentState() {
        if (state == State.START) {
            textViewTitle.setText(state.titleRes)
            imageViewIcon.setImageResource(state.iconRes)
        } else {
            // A quarter of the current width; for an 800 px wide view the content slides in from
            // 200 px to the right back to 0.
            val shiftDistance = width.toFloat() * 0.25f

            // Fade out, swap the content halfway, then fade back in while sliding into place
            AnimationUtils.createParallelAnimatorSetWithAnimations(200,
                ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).apply {
                    // With one REVERSE repeat, alpha goes from 1 to 0 and then back to 1. The
                    // repeat callback fires while the view is fully transparent, so the text and
                    // icon are swapped out of sight.
                    repeatCount = 1
                    repeatMode = ValueAnimator.REVERSE
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationRepeat(animation: Animator) {
                            // Reads state when the repeat fires, not when the animation starts.
                            imageViewIcon.setImageResource(state.iconRes)
                            textViewTitle.setText(state.titleRes)
                        }
                    })
                },
                ObjectAnimator.ofFloat(this, View.TRANSLATION_X, shiftDistance, 0f)
                    .apply {
                        // Delay in milliseconds before the slide starts.
                        startDelay = 200
                    })
                .start()
        }
    }

    private fun goToStore() {
        // Store navigation is left to the listener; this view opens nothing itself.
        listener?.onOpenStoreRequested()
    }

    private fun goToFeedback() {
        // Opens the feedback screen directly, without going through the listener.
        val intent = FeedbackActivity.create(context, true)
        context.startActivity(intent)
    }

    /**
     * The listener is told first. The reset follows, so the view is back at START whatever the
     * listener does.
     */
    private fun handleResult(result: AppRatingResult) {
        listener?.onAppRatingResult(result)
        reset()
    }

    private fun reset() {
        state = State.START
        // The state changes at once, so a click within the next 200 ms already acts as START. The
        // title and icon only switch back after the delay.
        postDelayed({ updateViewToCurrentState() }, 200)
    }

    /**
     * Every action is built with the default tracking fields and tagged with the HOMESCREEN screen
     * name.
     */
    private fun trackAction(action: TrackAction) {
        AdobeTrackingHelper.track(
            TrackingData.startActionWithDefaults(action)
                .setScreenName(ScreenName.HOMESCREEN)
                .build()
        )
    }

    companion object

    interface Listener {
        fun onOpenStoreRequested()
        /**
         * Called once per completed prompt with DISMISSED, RATED or FEEDBACK, before the view
         * resets.
         */
        fun onAppRatingResult(result: AppRatingResult)
    }

    /**
     * Holds each step's title and icon, which updateViewToCurrentState reads.
     */
    private enum class State(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
        START(R.string.rating_prompt_v02_first_banner, R.drawable.ic_rating_icon_default),
        STORE(R.string.rating_prompt_v02_second_banner_positive, R.drawable.ic_rating_icon_positive),
        FEEDBACK(R.string.rating_prompt_v02_second_banner_negative, R.drawable.ic_rating_icon_negative)
    }
}
