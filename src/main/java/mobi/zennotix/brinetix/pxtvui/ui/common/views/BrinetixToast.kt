/*
 * Shows a short message bar, optionally with one action button, inside a ConstraintLayout and
 * hides it again after a delay. A Builder collects the text, error type, style, margin and
 * callbacks; create builds the view and show attaches it. Attaching removes any earlier toast in
 * the same parent, constrains the new one to the layout, a video renderer or a bottom navigation
 * bar, fades it in and starts a Handler timer. When the timer fires, the toast fades out and
 * onTimeout runs; tapping the action runs the click callback, cancels the timer and fades out
 * without calling onTimeout. Because the class extends ViewGroup directly, its own onMeasure and
 * onLayout place the text and button side by side.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.views

import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.lanlaza.nexplayerengine.NexVideoRenderer

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.utils.animations.AnimationUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils

import kotlin.math.max

class BrinetixToast private constructor(context: Context) : ViewGroup(context) {

    private lateinit var textViewContent: TextView
    private lateinit var buttonAction: Button

    /**
     * Timer delay in milliseconds; zero or a negative value means the 3500 ms default applied in
     * starTimer.
     */
    var duration = 0L
    /**
     * Controls whether onMeasure and onLayout measure and place the button; setActionText sets it
     * to true.
     */
    var hasActionButton: Boolean = false
    /**
     * Bottom margin in pixels for the constraint set; null falls back to the 16dp dimension.
     */
    var marginBottom: Int? = null
    /**
     * Takes precedence over showOnRecordingsList when both are true; see the branches in
     * addToConstraintLayout.
     */
    var showOnPlayer: Boolean = false
    var showOnRecordingsList: Boolean = false
    var onTimeout: () -> Unit = {}

    /**
     * The no-argument Handler binds to the looper of the creating thread, so the toast must be
     * built on a looper thread such as the main thread, and the runnable runs there.
     */
    private val visibilityTimerHandler = Handler()
    /**
     * Posted once per show; only the action button cancels it, while hide and replacing the toast
     * do not.
     */
    private val visibilityTimerRunnable = Runnable {
        hide(true)
        onTimeout()
    }

    init {
        // A generated id is needed because ConstraintSet addresses the toast by id in
        // addToConstraintLayout.
        id = View.generateViewId()
        // Inflation must come before findViews, which looks up the inflated text view and button.
        inflate(context, R.layout.component_toast, this)
        initStyle()
        findViews()
    }

    /**
     * Adds the toast view to the parent [ConstraintLayout] using a [ConstraintSet].
     * If specified using [Builder.configMarginBottom] the margin bottom respects that value.
     */
    private fun addToConstraintLayout(layout1: ConstraintLayout) {
        // width is constrained by start/end and capped at the max toast width
        val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // With MATCH_CONSTRAINT_WRAP the toast takes its content width, but no more than the
            // space between its start and end constraints and the max width dimension.
            matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
            matchConstraintMaxWidth = context.resources.getDimensionPixelSize(R.dimen.player_toast_max_width)
        }

        layout1.addView(this, layoutParams)

        // Configure layout
        val defaultMargin = context.resources.getDimensionPixelSize(R.dimen.margin_16dp)
        val marginBottom = marginBottom ?: defaultMargin

        val constraintSet = ConstraintSet()
        // The set is cloned after addView, so it includes the toast and keeps every other child's
        // current constraints.
        constraintSet.clone(layout1)

        // Start connection
        val renderer = if (showOnPlayer) layout1.findViewById<NexVideoRenderer>(R.id.video_renderer) else null
        // When showOnPlayer is false or no renderer is found, start and end attach to the layout
        // itself.
        var endId = renderer?.id ?: layout1.id
        constraintSet.connect(id, ConstraintSet.START, endId, ConstraintSet.START, defaultMargin)

        // End connection
        constraintSet.connect(id, ConstraintSet.END, endId, ConstraintSet.END, defaultMargin)

        // Bottom connection
        if (showOnPlayer) {
            // On the player the toast sits above the fullscreen toggle when the layout has one;
            // otherwise endId still names the renderer or the layout.
            endId = layout1.findViewById<View?>(R.id.toggle_fullscreen)?.id ?: endId
            constraintSet.connect(id, ConstraintSet.BOTTOM, endId, ConstraintSet.TOP, marginBottom)
        } else if (showOnRecordingsList && layout1.findViewById<View?>(R.id.bottom_navigation_view) != null) {
            // On a recordings list the toast sits above the bottom navigation bar.
            constraintSet.connect(id, ConstraintSet.BOTTOM, R.id.bottom_navigation_view, ConstraintSet.TOP, marginBottom)
        } else {
            // Default placement puts the toast's bottom at the bottom of the renderer or layout,
            // lifted by marginBottom.
            constraintSet.connect(id, ConstraintSet.BOTTOM, endId, ConstraintSet.BOTTOM, marginBottom)
        }

        constraintSet.applyTo(layout1)
    }

    private fun findViews() {
        textViewContent = findViewById(R.id.textview_toast_content)
        buttonAction = findViewById(R.id.button_toast_action)
    }

    private fun initStyle() {
        // Slight translucency; show resets alpha to 0 before fading in.
        alpha = 0.85f
    }

    private fun removeExistingToastFromParent(parent: ViewGroup) {
        for (i in 0 until parent.childCount) {
            val childView = parent.getChildAt(i)

            if (childView is BrinetixToast) {
                // Its timer keeps running: onTimeout confirms what the toast announced, such as a
                // recording deletion, so replacing the toast must not cancel that.
                parent.removeView(childView)
                // Only the first toast found is removed, and stopping here also avoids reading
                // indices that shifted after removeView.
                break
            }
        }
    }

    /**
     * Showing the button and setting hasActionButton together lets onMeasure and onLayout reserve
     * its space on the next pass.
     */
    internal fun setActionText(actionText: Int) {
        buttonAction.setText(actionText)
        buttonAction.visibility = View.VISIBLE
        hasActionButton = true
    }

    internal fun setText(textRes: Int) {
        textViewContent.setText(textRes)
    }

    private fun show(parent: ViewGroup, onClickListener: (() -> Unit)?) {
        // Removal runs before adding, so a parent holds at most one toast created through show.
        removeExistingToastFromParent(parent)

        if (parent is ConstraintLayout) {
            addToConstraintLayout(parent)
        } else {
            // Only ConstraintLayout parents are handled; any other parent throws after its old
            // toast has already been removed.
            throw UnsupportedOperationException("This ViewGroup type is not supported yet")
        }

        buttonAction.setOnClickListener {
            onClickListener?.invoke()
            // The pending timeout is cancelled here, so onTimeout does not run when the user taps
            // the action.
            visibilityTimerHandler.removeCallbacks(visibilityTimerRunnable)
            hide(true)
        }

        alpha = 0f
        AnimationUtils.fadeInAnimation(this, 200L)

        starTimer()
    }

    private fun starTimer() {
        // Example: duration 0 gives a 3500 ms delay, and duration 5000 gives 5000 ms.
        visibilityTimerHandler.postDelayed(visibilityTimerRunnable, if (duration > 0L) duration else 3_500L)
    }

    /**
     * Neither branch removes the view from its parent; the next show on that parent does that.
     */
    fun hide(animate: Boolean) {
        if (animate) {
            AnimationUtils.fadeOutAnimation(this, 200L)
        } else {
            ViewUtils.setVisibility(this, false)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Text starts at x = 0 and the button follows directly to its right; positions are
        // relative to this view.
        val right = textViewContent.measuredWidth
        val left = 0

        val textViewTop: Int
        val textViewBottom: Int
        val buttonTop: Int
        val buttonBottom: Int

        // The shorter child is centred vertically on the taller one. Example: text 60 px and
        // button 40 px give buttonTop (60 - 40) / 2 = 10 and buttonBottom 50; equal heights take
        // the else branch, with both tops at 0.
        if (textViewContent.measuredHeight > buttonAction.measuredHeight) {
            textViewTop = 0
            textViewBottom = textViewContent.measuredHeight

            buttonTop = (textViewContent.measuredHeight - buttonAction.measuredHeight) / 2
            buttonBottom = buttonTop + buttonAction.measuredHeight
        } else {
            textViewTop = (buttonAction.measuredHeight - textViewContent.measuredHeight) / 2
            textViewBottom = textViewTop + textViewContent.measuredHeight

            buttonTop = 0
            buttonBottom = buttonTop + buttonAction.measuredHeight
        }

        textViewContent.layout(left, textViewTop, right, textViewBottom)

        // Without an action the button is never laid out, matching onMeasure, which gives it no
        // width.
        if (hasActionButton) {
            buttonAction.layout(textViewContent.measuredWidth,
                    buttonTop,
                    textViewContent.measuredWidth + buttonAction.measuredWidth,
                    buttonBottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var actionWidth = 0
        var actionHeight = 0

        if (hasActionButton) {
            // The spec named heightSpec carries the available width and is passed as the button's
            // width spec, and widthSpec carries the available height, so the button is bounded by
            // the toast's available width and height.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.AT_MOST)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.AT_MOST)

            buttonAction.measure(heightSpec, widthSpec)
            actionWidth = buttonAction.measuredWidth
            actionHeight = buttonAction.measuredHeight
        }

        // The text gets the width left after the button and any height it needs. Example: 600 px
        // available with a 150 px button leaves the text at most 450 px.
        textViewContent.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec) - actionWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        // These specs combine the text width plus the button width with the taller of the two
        // heights.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(max(textViewContent.measuredHeight, actionHeight), View.MeasureSpec.EXACTLY)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(textViewContent.measuredWidth + actionWidth, View.MeasureSpec.EXACTLY)
        setMeasuredDimension(widthSpec, heightSpec)
    }

    fun setStyle(toastStyle: ToastStyle) {
        setBackgroundResource(toastStyle.backgroundRes)
        // The one-argument setTextAppearance exists from API 23; older versions need the Context
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textViewContent.setTextAppearance(toastStyle.textStyleRes)
        } else {
            textViewContent.setTextAppearance(context, toastStyle.textStyleRes)
        }
    }

    /**
     * ERROR shares the solid background and differs only in its text style. create never picks it
     * from errorType, so it must be chosen with setToastStyle or configToastStyle.
     */
    enum class ToastStyle(@DrawableRes val backgroundRes: Int, @StyleRes val textStyleRes: Int) {
        SOLID(R.drawable.bg_toast_solid, R.style.Pickx_TextView_Toast),
        ERROR(R.drawable.bg_toast_solid, R.style.Pickx_TextView_Toast_Error),
        TRANSPARENT(R.drawable.bg_toast_transparent, R.style.Pickx_TextView_Toast)
    }

    class Builder(private val context: Context, private val parentView: ViewGroup) {
        // The setters' own JVM names leave setX to the chainable set functions below.
        @set:JvmName("assignMarginBottom") var marginBottom: Int? = null
        @set:JvmName("assignTextStringRes") var textStringRes: Int? = null
        @set:JvmName("assignActionTextStringRes") var actionTextStringRes: Int? = null
        @set:JvmName("assignErrorType") var errorType: ErrorType? = null
        /**
         * Milliseconds; 0 leaves the toast's 3500 ms default. Only configDuration sets it in a
         * chain.
         */
        var duration: Long = 0
        @set:JvmName("assignShowOnPlayer") var showOnPlayer = false
        @set:JvmName("assignShowOnRecordingsList") var showOnRecordingsList = false
        @set:JvmName("assignToastStyle") var toastStyle: ToastStyle? = null
        var onTimeout: () -> Unit = {}

        /**
         * The set* and config* families write the same fields, and each returns this for chaining.
         */
        fun setMarginBottom(marginBottom: Int) = apply { this.marginBottom = marginBottom }
        fun setTextStringRes(@StringRes text: Int) = apply { textStringRes = text }
        fun setActionTextStringRes(@StringRes actionText: Int) = apply { actionTextStringRes = actionText }
        fun setErrorType(errorType: ErrorType) = apply { this.errorType = errorType }
        fun setShowOnPlayer(showOnPlayer: Boolean) = apply { this.showOnPlayer = showOnPlayer }
        fun setShowOnRecordingsList(showOnRecordingsList: Boolean) = apply { this.showOnRecordingsList = showOnRecordingsList }
        fun setToastStyle(toastStyle: ToastStyle) = apply { this.toastStyle = toastStyle }

        fun configActionText(@StringRes actionText: Int): Builder {
            actionTextStringRes = actionText
            return this
        }

        fun configDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun configErrorType(errorType: ErrorType): Builder {
            this.errorType = errorType
            return this
        }

        fun configMarginBottom(marginBottom: Int): Builder {
            this.marginBottom = marginBottom
            return this
        }

        fun configOnTimeout(onToastTimedOut: () -> Unit): Builder {
            onTimeout = onToastTimedOut
            return this
        }

        fun configText(@StringRes text: Int): Builder {
            textStringRes = text
            return this
        }

        fun configToastStyle(toastStyle: ToastStyle): Builder {
            this.toastStyle = toastStyle
            return this
        }

        /**
         *
         * configActionText: will add action button to [BrinetixToast] and set it's text and sets [hasActionButton] to true.
         *
         * configDuration: optional [Long] that sets toast duration otherwise 3500 ms is used.
         *
         * showOnPlayer: this is a boolean for a specific use case. When true the toast is aligned to [R.id.video_renderer].
         *
         * show: this adds the toast to the parent instance. An existing toast in the parent is removed first.
         * [onClickListener] is invoked when the action button is clicked.
         *
         * This method returns the instance of [BrinetixToast] if it's necessary to do something with it.
         */
        @JvmOverloads
        fun show(onClickListener: (() -> Unit)? = null): BrinetixToast {
            // Each call builds a fresh view, so one Builder can show several toasts in turn, each
            // replacing the last one in parentView.
            val toast = create()
            toast.show(parentView, onClickListener)
            return toast
        }

        private fun create(): BrinetixToast {
            // The local copy lets the null checks below work on a stable value of the mutable
            // property.
            val errorType = errorType
            val newToast = BrinetixToast(context)

            // without an explicit text the error description is used, falling back to the error title
            val errorTitleOrDescription = textStringRes
                    ?: if (errorType?.descriptionStringRes == -1) {
                        // Example: with no text and an error whose description is -1 but whose
                        // title is a real string, the title is shown. If both are -1, or there is
                        // no error type, no text is set.
                        if (errorType?.titleStringRes == -1) null
                        else (errorType as ErrorType).titleStringRes
                    } else errorType?.descriptionStringRes

            errorTitleOrDescription.notNull {
                newToast.setText(it)
            }

            newToast.apply {
                duration = this@Builder.duration
                marginBottom = this@Builder.marginBottom
                showOnPlayer = this@Builder.showOnPlayer
                showOnRecordingsList = this@Builder.showOnRecordingsList
                // Without a chosen style the toast uses SOLID, even when an error type is set.
                setStyle(toastStyle ?: ToastStyle.SOLID)
            }

            actionTextStringRes.notNull {
                // Setting action text is what turns the button on; without it the toast shows text
                // only.
                newToast.setActionText(actionText = it)
            }

            newToast.onTimeout = onTimeout

            return newToast
        }
    }

    companion object
}
