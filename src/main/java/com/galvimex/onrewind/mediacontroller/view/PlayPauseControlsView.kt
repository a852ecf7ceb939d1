/*
 * Shows the player's rewind, forward, play/pause and live buttons and links them to a presenter.
 * The view inflates its buttons from a layout and exposes their clicks as observables.
 * bindToPresenter sends an analytics event for each click and forwards the click to the presenter.
 * It also subscribes to the presenter's live and playback-state streams to switch button
 * visibility and the play/pause icon.
 */
package com.galvimex.onrewind.mediacontroller.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.simplecontroller.rx.clicks
import com.galvimex.onrewind.R
import com.galvimex.onrewind.analytics.OnRewindAnalytics
import com.galvimex.onrewind.analytics.PlaybackEvent
import com.galvimex.onrewind.mediacontroller.controller.OnRewindControllerPresenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

class PlayPauseControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This starts as true, but the live and forward buttons only change visibility once
     * setLiveMode is called.
     */
    private var isLiveMode: Boolean = true
    var isPaused: Boolean = true
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        View.inflate(context, R.layout.onrewind_view_play_pause_controls, this)

        // One alpha from the styled attributes, defaulting to 1.0, is applied to all four buttons;
        // recycle releases the TypedArray.
        context.obtainStyledAttributes(attrs, R.styleable.OnRewindPlayPauseControlsView).apply {
            val controlsAlpha = getFloat(R.styleable.OnRewindPlayPauseControlsView_onrewind_controlsAlpha, 1.0f)

            findViewById<ImageView>(R.id.rewind).alpha = controlsAlpha
            findViewById<ImageView>(R.id.rewindForward).alpha = controlsAlpha
            findViewById<ImageView>(R.id.playPause).alpha = controlsAlpha
            findViewById<ImageView>(R.id.live).alpha = controlsAlpha

            recycle()
        }
    }

    /**
     * Each call looks the button up again and returns a fresh click observable.
     */
    fun liveClicks(): Observable<Unit> = findViewById<ImageView>(R.id.live).clicks()

    fun playPauseClicks(): Observable<Unit> = findViewById<ImageView>(R.id.playPause).clicks()

    fun rewindForwardClicks(): Observable<Unit> = findViewById<ImageView>(R.id.rewindForward).clicks()
    fun rewindBackClicks(): Observable<Unit> = findViewById<ImageView>(R.id.rewind).clicks()

    fun isLiveMode(): Boolean = isLiveMode

    /**
     * Live and forward are shown in turn: live mode shows the live button and hides forward, and
     * otherwise the reverse.
     */
    fun setLiveMode(isLive: Boolean) {
        isLiveMode = isLive

        findViewById<ImageView>(R.id.live).visibility = if (isLive) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.rewindForward).visibility = if (isLive) View.GONE else View.VISIBLE
    }

    fun setPaused(paused: Boolean) {
        isPaused = paused
        findViewById<ImageView>(R.id.playPause).setImageResource(if (paused) R.drawable.onrewind_ic_play else R.drawable.onrewind_ic_pause)
    }
}

fun PlayPauseControlsView.bindToPresenter(presenter: OnRewindControllerPresenter, analytics: OnRewindAnalytics, source: String): Disposable {
    fun sendPlaybackEvent(playback: String) {
        analytics.sendEvent {
            PlaybackEvent.Builder()
                    .addParam("source", source)
                    .addParam("playback", playback)
        }
    }

    // Back clicks become -10_000 and forward clicks 10_000, and both go to the same
    // presenter.rewind consumer.
    rewindBackClicks()
            .doOnNext { sendPlaybackEvent("rewind") }
            .map { -10_000L }
            .subscribe(presenter.rewind)

    rewindForwardClicks()
            .doOnNext { sendPlaybackEvent("rewind") }
            .map { 10_000L }
            .subscribe(presenter.rewind)

    playPauseClicks()
            .doOnNext {
                // isPaused is read before the presenter reacts, so a click while paused is logged
                // as play.
                sendPlaybackEvent(if (isPaused) "play" else "pause")
            }
            .subscribe(presenter.playClicked)

    liveClicks()
            .doOnNext {
                sendPlaybackEvent("live")
            }
            .subscribe(presenter.goLive)

    // Disposing the returned disposable stops the presenter streams from updating this view.
    return CompositeDisposable().also {
        it += presenter.isLive.subscribe { isLive -> setLiveMode(isLive) }
        it += presenter.playbackStateSubject.subscribe { playbackState ->
            val paused = when (playbackState) {
                PlaybackState.PLAYING -> false
                PlaybackState.PAUSED -> true
            }
            setPaused(paused)
        }
    }
}
