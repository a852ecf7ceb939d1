/*
 * Builds a player's media-controls overlay: it inflates the layout, creates a TimeWheelPresenter
 * for the time wheel and an OnRewindControllerPresenter bound to this view, then links presenter
 * streams to child visibility, text and icons, and child clicks to presenter subjects. The screen
 * mode picks one of two ConstraintSets loaded from layout files. Side-button visibility is also
 * written into the landscape set so the next switch to fullscreen keeps it. Touches report KEEP
 * visibility events, and a tap that stays within touch slop also sends SOFT_TOGGLE. Subscriptions
 * collected in disposables are released by destroy.
 */
package com.galvimex.onrewind.mediacontroller.controller

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.galvimex.dioptra.core.IMediaControlsView
import com.galvimex.dioptra.core.MediaControlsPresenterProvider
import com.galvimex.dioptra.core.ScreenMode
import com.galvimex.dioptra.core.VisibilityEvent
import com.galvimex.dioptra.simplecontroller.asTextObserver
import com.galvimex.dioptra.simplecontroller.rx.clicks
import com.galvimex.onrewind.R
import com.galvimex.onrewind.analytics.OnRewindAnalytics
import com.galvimex.onrewind.domain.util.Optional
import com.galvimex.onrewind.mediacontroller.IconStorage
import com.galvimex.onrewind.mediacontroller.view.InnerButtonsContainer
import com.galvimex.onrewind.mediacontroller.view.PlayPauseControlsView
import com.galvimex.onrewind.mediacontroller.view.TimeWheelPresenter
import com.galvimex.onrewind.mediacontroller.view.TimeWheelView
import com.galvimex.onrewind.mediacontroller.view.bindToPresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.Subject
import kotlin.math.abs

/**
 * Serves as both the presenter provider and the controls view, so the presenter it creates reads
 * and drives this same view.
 */
class OnRewindControllerView constructor(
    context: Context,
    iconStorage: IconStorage,
    analytics: OnRewindAnalytics
) : FrameLayout(context), MediaControlsPresenterProvider<OnRewindControllerPresenter>, IMediaControlsView<TimeWheelPresenter> {
    override val seekPresenter: TimeWheelPresenter
    override val presenter: OnRewindControllerPresenter
    private val disposables = CompositeDisposable()
    /**
     * Scaled slop distance in pixels; a finger that moves less than this between down and up
     * counts as a tap.
     */
    private val touchSlop: Int
    /**
     * Start point of the current gesture, written on ACTION_DOWN by both touch callbacks and read
     * on ACTION_UP.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Hold only constraints read from layout files; they change the screen only when applyTo is
     * called on the controls ConstraintLayout.
     */
    internal val portConstraints = ConstraintSet()
    internal val landConstraints = ConstraintSet()

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        // Must run before any findViewById below, or those lookups would find nothing.
        inflate(context, R.layout.onrewind_view_controller_older, this)
        portConstraints.load(context, R.layout.onrewind_controller_media_controls_port)
        landConstraints.load(context, R.layout.onrewind_controller_media_controls_land)
        val timeWheelView = findViewById<TimeWheelView>(R.id.timewheelView)
        seekPresenter = TimeWheelPresenter(timeWheelView, iconStorage = iconStorage, analytics = analytics)
        // Has to be assigned before the updateViewVisibility calls, which read
        // presenter.screenMode.
        presenter = OnRewindControllerPresenter(this)
        presenter.progressText.subscribe(findViewById<TextView>(R.id.currentTime).asTextObserver())
        val multicam = findViewById<ImageView>(R.id.multicam)
        disposables += updateViewVisibility(multicam, presenter.multicamVisibility)
        val stats = findViewById<ImageView>(R.id.stats)
        disposables += updateViewVisibility(stats, presenter.statsVisibility)
        val chat = findViewById<ImageView>(R.id.chat)
        disposables += updateViewVisibility(chat, presenter.chatVisibility)
        val tutorial = findViewById<ImageView>(R.id.tutorial)
        disposables += updateViewVisibility(tutorial, presenter.tutorialVisibility)
        val settings = findViewById<ImageView>(R.id.settings)
        disposables += updateViewVisibility(settings, presenter.settingsVisibility)
        // Filter and period share one flag (the markers module), so both show or both hide.
        disposables += presenter.periodFilterVisibility.subscribe {
            findViewById<InnerButtonsContainer>(R.id.innerButtons).filter.visibility = if (it) View.VISIBLE else View.GONE
            findViewById<InnerButtonsContainer>(R.id.innerButtons).period.visibility = if (!it) View.GONE else View.VISIBLE
        }
        // distinctUntilChanged skips repeated modes, so a set is applied only when the mode really
        // changes; applying it also resets child visibility to what that set holds.
        disposables += presenter.screenMode.distinctUntilChanged().subscribe {
            when (it) {
                ScreenMode.NORMAL -> portConstraints
                ScreenMode.FULLSCREEN -> landConstraints
            }.applyTo(findViewById<ConstraintLayout>(R.id.onrewindMediaControls))
        }
        disposables += presenter.shareEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // INVISIBLE rather than GONE, so the share slot keeps its space and the other
                // inner buttons do not shift.
                findViewById<InnerButtonsContainer>(R.id.innerButtons).share.visibility = if (!it) View.INVISIBLE else View.VISIBLE
            }
        disposables += presenter.likeEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<InnerButtonsContainer>(R.id.innerButtons).like.visibility = if (!it) View.INVISIBLE else View.VISIBLE
            }
        disposables += findViewById<PlayPauseControlsView>(R.id.playPauseControls).bindToPresenter(presenter, analytics, "home")
        disposables += presenter.progressVisibility
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<ProgressBar>(R.id.progress).visibility = if (it) View.VISIBLE else View.GONE
            }
        // The presenter's visible state drives the fade in updateMediaControlsVisibility.
        disposables += presenter.visible
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateMediaControlsVisibility(it.isVisible) }
        disposables += presenter.playbackErrorVisibility
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<LinearLayout>(R.id.playbackErrorView).visibility = if (it) View.VISIBLE else View.GONE
            }
        disposables += presenter.playbackErrorMessage
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A null message falls back to the default string resource.
                val errorMessage = it.message ?: context.getString(R.string.onrewind_playback_error_default_message)
                findViewById<TextView>(R.id.errorMessage).text = errorMessage
                // Retry and close buttons appear only when the error is recoverable.
                findViewById<LinearLayout>(R.id.errorButtonsContainer).visibility = if (it.isRecoverable) View.VISIBLE else View.GONE
            }
        // Used as both width and height when an icon has to be loaded.
        val markerIconLargeSize = findViewById<TimeWheelView>(R.id.timewheelView).markerIconLargeSize
        // switchMap drops a pending load when a new icon name arrives, so a slow earlier load
        // cannot overwrite a newer icon.
        disposables += presenter.periodButtonIcon
            .switchMap { optional ->
                if (optional.isPresent()) {
                    optional.get().let { name ->
                        iconStorage.getCachedIcon(name)?.let {
                            Observable.just(Optional.create(it))
                        } ?: iconStorage.loadIcon(name, optional.get(), markerIconLargeSize, markerIconLargeSize)
                            .map { drawable -> Optional.create(drawable) }
                            .onErrorResumeNext(Single.just(Optional.empty()))
                            .toObservable()
                    }
                } else {
                    // No name means the period button's icon is cleared.
                    Observable.just(Optional.empty())
                }
            }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // getOrNull gives null for an empty Optional, which removes the icon.
                findViewById<InnerButtonsContainer>(R.id.innerButtons).period.icon = it.getOrNull()
            }
        findViewById<InnerButtonsContainer>(R.id.innerButtons).period.title = context.getString(R.string.onrewind_timewheel_period)
        findViewById<InnerButtonsContainer>(R.id.innerButtons).share.clicks().subscribe(presenter.shareClick)
        findViewById<InnerButtonsContainer>(R.id.innerButtons).like.clicks().subscribe(presenter.likeClick)
        findViewById<InnerButtonsContainer>(R.id.innerButtons).period.clicks().subscribe(presenter.periodClick)
        findViewById<InnerButtonsContainer>(R.id.innerButtons).filter.clicks().subscribe(presenter.filterClick)
        multicam.clicks().subscribe(presenter.multicamClick)
        stats.clicks().subscribe(presenter.statsClick)
        chat.clicks().subscribe(presenter.chatClick)
        settings.clicks().subscribe(presenter.settingsClick)
        tutorial.clicks().subscribe(presenter.tutorialClick)
        findViewById<ImageView>(R.id.navigateUp).clicks().subscribe(presenter.navigateUpClick)
        findViewById<TextView>(R.id.retry).clicks().subscribe(presenter.retryClick)
        // Close sends the same event as the navigate-up button.
        findViewById<TextView>(R.id.close).clicks().subscribe(presenter.navigateUpClick)
    }

    /**
     * Showing sets VISIBLE before the fade to alpha 1 so the fade-in can be seen; hiding fades to
     * alpha 0 first and sets GONE only in the end action, so the container stops taking touches
     * after the fade.
     */
    internal fun updateMediaControlsVisibility(visible: Boolean) {
        (if (visible) {
            findViewById<FrameLayout>(R.id.toggleControlsContainer).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.toggleControlsContainer).animate().alpha(1f)
        } else {
            findViewById<FrameLayout>(R.id.toggleControlsContainer).animate().alpha(0f)
                .withEndAction {
                    findViewById<FrameLayout>(R.id.toggleControlsContainer).visibility = View.GONE
                }
        }).start()
    }

    // The view is only toggled directly in fullscreen; the landscape set always records it for the next applyTo
    private fun updateViewVisibility(view: View, subject: Subject<Boolean>): Disposable = subject.withLatestFrom(
        presenter.screenMode,
        BiFunction<Boolean, ScreenMode, Pair<Boolean, ScreenMode>> { visibility, mode -> visibility to mode }
    )
        .subscribe { (visible, mode) ->
            if (mode == ScreenMode.FULLSCREEN) {
                // In normal mode the port set governs the view, so only the landscape record is
                // updated.
                view.visibility = if (visible) View.VISIBLE else View.GONE
            }
            // Written in every mode, so applying landConstraints later shows the latest visibility
            // instead of the layout file's value.
            landConstraints.setVisibility(view.id, if (visible) View.VISIBLE else View.GONE)
        }

    /**
     * Disposes only what was added to disposables.
     */
    fun destroy() {
        disposables.dispose()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Records the start point here too, because the down may go to a child and never reach
        // onTouchEvent.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        }
        // Every event passing through, including ones children handle, reports KEEP.
        presenter.visibilityChange.onNext(VisibilityEvent.KEEP)
        // Defers to the default, so children still receive their touches.
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        }
        // Example: with a slop of 24, a down at (100, 200) and an up at (110, 215) differ by 10
        // and 15, so SOFT_TOGGLE is sent; an up at (130, 200) differs by 30 in x and sends
        // nothing.
        if (ev.action == MotionEvent.ACTION_UP && abs(ev.x - downX) < touchSlop && abs(ev.y - downY) < touchSlop) {
            presenter.visibilityChange.onNext(VisibilityEvent.SOFT_TOGGLE)
        }
        // Sent after any toggle, on every event this view handles.
        presenter.visibilityChange.onNext(VisibilityEvent.KEEP)
        // Claiming the down makes this view receive the later move and up events, which the tap
        // check needs.
        return true
    }

    /**
     * Only forwards to the parent and does not set this view's own flag, so onInterceptTouchEvent
     * keeps running and reporting KEEP even when a child asks not to be intercepted.
     */
    override fun requestDisallowInterceptTouchEvent(disallow: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(disallow)
    }
}
