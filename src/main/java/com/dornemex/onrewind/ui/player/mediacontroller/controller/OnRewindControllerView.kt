/*
 * A media controller overlay that inflates its layout, switches the controls between two
 * constraint sets by controller mode, and rebinds the loading indicator, error page and buttons
 * whenever controllerState is assigned. Seek progress goes to a seekbar helper and a time wheel
 * helper, while drags on the wheel flow back as fractions into the current state's timeWheelState.
 * Period icon URLs pass through the periodIcon flow to a coroutine on the given scope that loads
 * them through IconStorage. Taps within the touch slop toggle soft visibility, and every touch
 * event keeps the controller visible.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindPageErrorBinding
import com.dornemex.onrewind.databinding.OnrewindViewControllerBinding
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.feature.player.model.ui.ControllerUiState
import com.dornemex.onrewind.feature.player.model.ui.SeekableControlProgressLabels
import com.dornemex.onrewind.feature.player.model.ui.SeekbarProgressUiState
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelProgressUiState
import com.dornemex.onrewind.kmm.ui.IconButtonKMM
import com.dornemex.onrewind.ui.player.mediacontroller.IconStorage
import com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView
import com.dornemex.onrewind.util.MutableSharedFlowWithCapacity
import com.dornemex.resources.entity.extensions.setImageKMM
import com.dornemex.resources.entity.extensions.setLabelKMM
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The coroutine launched on scope lives until onDestroy, which runs only if this view is added as
 * an observer to a lifecycle.
 */
class OnRewindControllerView(
    context: Context,
    iconStorage: IconStorage,
    controllerUiState: ControllerUiState,
    scope: CoroutineScope
) : FrameLayout(context), DefaultLifecycleObserver {

    private val binding: OnrewindViewControllerBinding
    private val errorBinding: OnrewindPageErrorBinding
    private val seekbarHelper: SeekbarHelper
    private val timeWheelHelper: TimeWheelHelper
    /**
     * Starts as null so the first updateState always applies a constraint set.
     */
    private var currentControllerMode: MediaControllerMode? = null
    /**
     * Both sets are cloned in init from two layout resources and applied to the inner media
     * controls layout.
     */
    private val enrichedConstraints: ConstraintSet = ConstraintSet()
    private val normalConstraints: ConstraintSet = ConstraintSet()

    /**
     * Platform distance, in pixels, under which a finger movement still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Written by both onInterceptTouchEvent and onTouchEvent, so the down point is kept even when
     * a child button takes the gesture.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * The helpers get the new sub-states before updateState rebinds the views from the same value.
     */
    var controllerState: ControllerUiState = controllerUiState
        set(value) {
            field = value

            seekbarHelper.seekbarState = value.seekbarState
            timeWheelHelper.timeWheelState = value.timeWheelState
            updateState(value)
        }

    /**
     * Assigning null leaves the labels shown before unchanged.
     */
    var seekLabels: SeekableControlProgressLabels? = null
        set(value) {
            field = value
            value?.apply {
                updateProgressLabels(this)
            }
        }

    /**
     * Fed by updateState on every bind; the collector drops repeated URLs, so rebinding the same
     * period does not reload its icon.
     */
    internal val periodIcon: MutableSharedFlow<String?> = MutableSharedFlowWithCapacity()

    private var job: Job? = null

    /**
     * Returning true keeps this view receiving the rest of the gesture after the down event. With
     * a slop of 8 px, down at (100, 100) and up at (105, 102) toggles visibility, while up at
     * (120, 100) does not.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            // Trigger click only if the gesture is minimal movement
            if (abs(ev.x - downX) < touchSlop && abs(ev.y - downY) < touchSlop) {
                controllerState.toggleSoftVisibility()
            }
        }
        // Runs for every event, moves included, not only for taps.
        controllerState.keepVisibility()
        return true
    }

    /**
     * Never takes the gesture for itself; it only records the down point and keeps the controller
     * visible while children handle touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        }
        controllerState.keepVisibility()
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Only the parent is told; this view's own flag is not set, so onInterceptTouchEvent still
     * runs for every event of a child's gesture, such as a wheel drag.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated layout to this FrameLayout.
        binding = OnrewindViewControllerBinding.inflate(inflater, this)

        // The error page is inflated into the playbackErrorView container, whose visibility
        // updateState sets.
        errorBinding = OnrewindPageErrorBinding.inflate(inflater, binding.playbackErrorView)
        enrichedConstraints.clone(context, R.layout.onrewind_controller_media_controls_enriched)
        normalConstraints.clone(context, R.layout.onrewind_controller_media_controls_normal)

        val onrewindMediaControls = binding.onrewindMediaControls
        onrewindMediaControls.innerButtons.like.isVisible = false
        onrewindMediaControls.innerButtons.share.isVisible = false

        onrewindMediaControls.seekBarDuration.setOnClickListener {
            seekLabels?.durationClick()
        }

        // Both helpers start from the constructor's sub-states; later states reach them through
        // the controllerState setter.
        seekbarHelper = SeekbarHelper(
            onrewindMediaControls.seekBarProgress,
            controllerUiState.seekbarState
        )
        timeWheelHelper = TimeWheelHelper(
            onrewindMediaControls.timewheelView,
            iconStorage,
            controllerUiState.timeWheelState,
            scope
        )
        // Each callback reads controllerState when it fires, so wheel events go to the latest
        // assigned state.
        onrewindMediaControls.timewheelView.onSeekChangeListener = (object :
            TimeWheelView.OnSeekChangeListener {

            // Gives progress as a fraction of the wheel: 90 of 360 degrees gives 0.25. A total of
            // zero gives 0 instead of a float division yielding NaN or infinity.
            private fun TimeWheelView.progressDouble(): Double =
                if (totalAngle > 0f)
                    (progressAngle / totalAngle).toDouble()
                else
                    0f.toDouble()

            override fun onStart(view: TimeWheelView, touch: Boolean) {
                controllerState.timeWheelState.startTracking(view.progressDouble())
            }

            override fun onProgressChange(view: TimeWheelView, touch: Boolean) {
                controllerState.timeWheelState.seekProgressChanged(view.progressDouble())
            }

            override fun onStop(view: TimeWheelView, touch: Boolean) {
                controllerState.timeWheelState.stopTracking(view.progressDouble())
            }
        })

        // The marker size is read once when the coroutine starts and used as both width and
        // height. A cached icon is used when present, otherwise it is loaded; a null URL leaves
        // the current icon.
        job = scope.launch {
            val markerIconLargeSize = onrewindMediaControls.timewheelView.markerIconLargeSize
            periodIcon
                .distinctUntilChanged()
                .onEach { icon ->
                    icon?.let { iconUrl ->
                        onrewindMediaControls.innerButtons.period.icon =
                            iconStorage.getCachedIcon(iconUrl)
                                ?: iconStorage.loadIcon(
                                    iconUrl,
                                    markerIconLargeSize,
                                    markerIconLargeSize
                                )
                    }
                }
                .launchIn(this)
        }
        // The first state is bound at once: till then the layout's buttons would show with no action.
        updateState(controllerUiState)
    }

    fun addCustomActionView(view: View) {
        binding.onrewindMediaControls.customActionsContainer.addView(view)
    }

    fun smoothScrollTimeWheelToAngle(angle: Float) {
        timeWheelHelper.smoothScrollToAngle(angle)
    }

    /**
     * Showing makes the container visible first so the fade-in can be seen; hiding removes it only
     * after the fade-out ends. A new animation cancels a running one, and an end action does not
     * run on cancel, so showing during a fade-out is not undone.
     */
    fun updateVisibility(visible: Boolean) {
        val binding = binding
        if (visible) {
            binding.toggleControlsContainer.isVisible = true
            binding.toggleControlsContainer
                .animate()
                .alpha(1f)
                .start()
        } else {
            binding.toggleControlsContainer
                .animate()
                .alpha(0f)
                .withEndAction {
                    binding.toggleControlsContainer.isVisible = false
                }
                .start()
        }
    }

    /**
     * Stops the icon collector and releases the wheel helper's resources.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        job?.cancel()
        timeWheelHelper.destroy()
    }

    private fun updateState(state: ControllerUiState) {
        binding.progress.isVisible = state.isProgressVisible
        // The error page shows exactly when errorUi is set; its retry and close buttons appear
        // only if their actions exist.
        binding.playbackErrorView.isVisible = state.errorUi != null
        state.errorUi?.also { errorUi ->
            errorBinding.errorIcon.setImageKMM(errorUi.errorIcon)
            errorBinding.errorMessage.setLabelKMM(errorUi.text)
            errorBinding.retry.isVisible = errorUi.retryButton != null
            errorBinding.retry.setOnClickListener { errorUi.retryButton?.performClick() }
            errorBinding.close.isVisible = errorUi.cancelButton != null
            errorBinding.close.setOnClickListener { errorUi.cancelButton?.performClick() }
        }

        val controls = binding.onrewindMediaControls

        // The layout change runs only when the mode differs from the last one applied, so repeated
        // states keep the current constraints.
        if (currentControllerMode != state.mode) {
            val set = when (state.mode) {
                MediaControllerMode.NORMAL -> normalConstraints
                MediaControllerMode.ENRICHED -> enrichedConstraints
            }
            // The custom actions container is told the mode together with the constraint change.
            controls.customActionsContainer.mode = state.mode

            set.applyTo(controls.onrewindMediaControls)
            currentControllerMode = state.mode
        }

        controls.matchcast.bindIconButton(state.matchcast)
        controls.stats.bindIconButton(state.stats)
        controls.tutorial.bindIconButton(state.tutorial)
        controls.settings.bindIconButton(state.settings)
        controls.playPauseControls.state = state.playPauseUiState

        controls.innerButtons.period.isVisible = state.period != null
        state.period?.also {
            // The URL goes to the flow; the icon itself is set later by the collector.
            periodIcon.tryEmit(it.iconUrl)
            controls.innerButtons.period.title = it.label.text.getString(context)
        }
        // The listener is set even when period is null; the null-safe call makes the click do
        // nothing then.
        controls.innerButtons.period.setOnClickListener { state.period?.click() }

        controls.innerButtons.filter.isVisible = state.filter != null
        controls.innerButtons.filter.setOnClickListener { state.filter?.click() }

        controls.navigateUp.isVisible = state.backButton != null
        controls.navigateUp.setImageKMM(state.backButton?.icon)
        controls.navigateUp.setOnClickListener { state.backButton?.click() }

        controls.fullScreenButton.isVisible = state.fullscreen != null
        controls.fullscreenIcon.setImageKMM(state.fullscreen?.icon)
        controls.fullScreenButton.setOnClickListener { state.fullscreen?.click() }
    }

    /**
     * Hides the button for a null state, and its click listener calls the state passed at bind
     * time.
     */
    private fun ImageView.bindIconButton(state: IconButtonKMM?) {
        isVisible = state != null
        setImageKMM(state?.icon)
        setOnClickListener { state?.click() }
    }

    /**
     * Progress goes straight to the helpers without passing through updateState, so no buttons are
     * rebound.
     */
    fun updateSeekableProgress(
        seekbar: SeekbarProgressUiState,
        timewheel: TimeWheelProgressUiState
    ) {
        seekbarHelper.updateProgress(seekbar)
        timeWheelHelper.updateProgress(timewheel)
    }

    /**
     * The labels' target depends on the mode at call time: ENRICHED shows only the current time,
     * NORMAL fills both seekbar labels.
     */
    private fun updateProgressLabels(labels: SeekableControlProgressLabels) {
        val controls = binding.onrewindMediaControls
        when (controllerState.mode) {
            MediaControllerMode.ENRICHED -> {
                controls.currentTime.setLabelKMM(labels.progress)
            }

            MediaControllerMode.NORMAL -> {
                controls.seekBarCurrentTime.setLabelKMM(labels.progress)
                controls.seekBarDuration.setLabelKMM(labels.duration)
            }

            else -> Unit
        }
    }
}
