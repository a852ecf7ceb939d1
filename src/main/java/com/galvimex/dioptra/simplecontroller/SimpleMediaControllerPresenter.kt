/*
 * Drives a media-controls view through RxJava subjects: clicks, player state and progress come in
 * as subjects, and the init block wires them into derived streams for time text, spinner,
 * play/pause, mute, screen mode, error flag and control visibility. Progress output is gated
 * during seeking: any seek event closes the gate, and it reopens only when seekCompleted reports
 * success after the latest seek event was a Stop. Visibility events are folded into the current
 * Visibility, and soft-visible controls hide again after hideTimeoutInSeconds without a new
 * visible state.
 */
package com.galvimex.dioptra.simplecontroller

import com.galvimex.dioptra.core.AdState
import com.galvimex.dioptra.core.DefaultSchedulerProvider
import com.galvimex.dioptra.core.IMediaControlsView
import com.galvimex.dioptra.core.ISeekPresenter
import com.galvimex.dioptra.core.MediaControls
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SchedulerProvider
import com.galvimex.dioptra.core.ScreenMode
import com.galvimex.dioptra.core.SeekEvent
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.dioptra.core.Visibility
import com.galvimex.dioptra.core.VisibilityEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

open class SimpleMediaControllerPresenter<SEEK : ISeekPresenter, out VIEW : IMediaControlsView<SEEK>>(
    protected val view: VIEW,
    protected val schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : MediaControls {
    private val disposables = CompositeDisposable()

    open val hideTimeoutInSeconds = 3L

    /**
     * A getter, so every access re-reads view.seekPresenter rather than caching it.
     */
    protected val seekPresenter get() = view.seekPresenter

    companion object {}

    override fun onDestroy() {
        disposables.dispose()
    }

    val progressText = PublishSubject.create<String>()
    val totalText = PublishSubject.create<String>()
    val progressVisibility = BehaviorSubject.create<Boolean>()


    val playClicked = PublishSubject.create<Unit>()
    val muteClicked = PublishSubject.create<Unit>()
    val fullscreenClicked = PublishSubject.create<Unit>()
    val playbackStateSubject = BehaviorSubject.create<PlaybackState>()
    val visible = BehaviorSubject.createDefault<Visibility>(Visibility.SOFT(false))
    val playbackErrorVisibility = BehaviorSubject.createDefault(false)
    open val visibilityChange = BehaviorSubject.create<VisibilityEvent>()

    override val screenMode = BehaviorSubject.createDefault(ScreenMode.NORMAL)
    override val videoTrack: Subject<VideoTrack> = BehaviorSubject.create()
    override val progress = BehaviorSubject.create<Progress>()
    override val state = BehaviorSubject.create<PlayerState>()
    override val videoTracks = BehaviorSubject.create<List<VideoTrack>>()
    override val seekCompleted = PublishSubject.create<Boolean>()
    /**
     * Unlike the getter above, this captures the seek stream once, during construction.
     */
    override val seek: Observable<SeekEvent> = seekPresenter.seekEvents
    override val goLive = BehaviorSubject.create<Unit>()
    override val play: BehaviorSubject<PlaybackState> = BehaviorSubject.create()
    override val rewind: BehaviorSubject<Long> = BehaviorSubject.create()
    override val isMuted = BehaviorSubject.createDefault(false)

    /**
     * Gate for progress updates. It starts open and is fed both by seek events and by
     * seekCompleted.
     */
    private val canUpdateProgress = BehaviorSubject.createDefault(true)

    init {
        seekPresenter.seekEvents
            .map { false }
            .subscribe(canUpdateProgress)
        val isSeeking = seekPresenter.seekEvents
            .map { it !is SeekEvent.Stop }
        // withLatestFrom drops seekCompleted values that arrive before any seek event. For
        // example, true after a Stop event gives true and reopens the gate; true while a drag is
        // still reported gives false.
        seekCompleted
            .withLatestFrom(
                isSeeking,
                BiFunction<Boolean, Boolean, Boolean> { hasCompleted, seeking ->
                    hasCompleted && !seeking
                }
            )
            .subscribe(canUpdateProgress)

        // Pairs each progress value with the latest gate value and passes it on only while the
        // gate is open.
        val lockedProgress = progress
            .withLatestFrom(
                canUpdateProgress,
                BiFunction<Progress, Boolean, Pair<Progress, Boolean>> { progress, canUpdate -> progress to canUpdate }
            )
            .filter { it.second }
            .map { it.first }

        lockedProgress
            .map { timeToString(it.progress) }
            .subscribe(progressText)
        // Uses ungated progress, so the total duration keeps updating during a seek.
        progress
            .map { timeToString(it.duration) }
            .subscribe(totalText)
        // While seeking, the text shows the seek position instead: the event fraction times the
        // last known duration, e.g. 0.25 × 600000 ms = 150000 ms → "02:30". Events before any
        // progress value are dropped.
        seekPresenter.seekEvents
            .withLatestFrom(progress, BiFunction<SeekEvent, Progress, String> { event, progress ->
                timeToString(progressToTime(event.progress, progress.duration))
            })
            .subscribe(progressText)
        lockedProgress
            .subscribe(seekPresenter.progress)

        // STUCK counts as playing, and READY carries its own playback state; every other state
        // means paused. distinctUntilChanged drops repeats.
        state
            .map {
                when (it) {
                    PlayerState.STUCK -> PlaybackState.PLAYING
                    is PlayerState.READY -> it.playbackState
                    else -> PlaybackState.PAUSED
                }
            }
            .distinctUntilChanged()
            .subscribe(this.playbackStateSubject)

        state
            .flatMap {
                // Ads that are preparing, ready or buffering force the controls hidden. An ended
                // or skipped ad, or an error, lets soft visibility apply again; other states emit
                // nothing.
                when (it) {
                    is PlayerState.AD -> {
                        when (it.adState) {
                            AdState.PREPARING, AdState.READY, AdState.BUFFERING -> Observable.just(VisibilityEvent.FORCE(false))
                            AdState.ENDED, AdState.SKIPPED -> Observable.just(VisibilityEvent.ACCEPT_SOFT)
                            else -> Observable.empty()
                        }
                    }

                    is PlayerState.ERROR -> Observable.just(VisibilityEvent.ACCEPT_SOFT)
                    else -> Observable.empty()
                }
            }
            .subscribe(visibilityChange)
        playClicked
            .map {
                // Toggles against the last derived state; with none yet, the click requests
                // PLAYING.
                if (playbackStateSubject.value == PlaybackState.PLAYING) PlaybackState.PAUSED else PlaybackState.PLAYING
            }
            .subscribe(play)
        state.map { it == PlayerState.PREPARING || it == PlayerState.STUCK }
            .distinctUntilChanged()
            .subscribe(progressVisibility)
        muteClicked
            .map { isMuted.value != true }
            .subscribe(isMuted)

        fullscreenClicked
            .map {
                // A null value is treated as NORMAL.
                when (screenMode.value ?: ScreenMode.NORMAL) {
                    ScreenMode.FULLSCREEN -> ScreenMode.NORMAL
                    ScreenMode.NORMAL -> ScreenMode.FULLSCREEN
                }
            }
            .subscribe(screenMode)

        // This chain is not shared, so calculateVisibility runs once per subscriber for each
        // event; it has two subscribers below.
        val visibility = visibilityChange
            .withLatestFrom(
                visible,
                BiFunction<VisibilityEvent, Visibility, Visibility> { event, visibility ->
                    Defaults.calculateVisibility(
                        event,
                        visibility
                    )
                })

        // Auto-hide. Only forced or visible states restart the debounce. After
        // hideTimeoutInSeconds of quiet, the last such state is hidden if it was SOFT; a FORCE
        // state is never auto-hidden.
        visibility
            .filter { it is Visibility.FORCE || it.isVisible }
            .debounce(
                hideTimeoutInSeconds, TimeUnit.SECONDS,
                schedulerProvider.computation()
            )
            .filter { it is Visibility.SOFT }
            .map { Visibility.SOFT(false) }
            .subscribe(visible)

        // Pushes each computed state into visible immediately; the auto-hide branch above only
        // adds a later SOFT(false).
        visibility.subscribe(visible)

        // IDLE is skipped, so the error flag keeps its last value until another non-idle state
        // arrives.
        state
            .filter { it != PlayerState.IDLE }
            .map { it is PlayerState.ERROR }
            .subscribe(playbackErrorVisibility)
    }

    private fun progressToTime(progressInPercent: Float, duration: Long) = (progressInPercent * duration.toFloat()).toLong()

    /**
     * Splits |timeMs| into whole hours, minutes and seconds, dropping milliseconds, and adds the
     * hours field only when it is non-zero, e.g. 3725000 → "01:02:05". The minus sign is kept only
     * if a non-zero field remains: -65000 → "-01:05", but -500 → "00:00".
     */
    open fun timeToString(timeMs: Long): String {
        val absTimeMs = Math.abs(timeMs)
        val hours = absTimeMs / (60 * 60 * 1000)
        val minutes = (absTimeMs % (60 * 60 * 1000)) / (60 * 1000)
        val seconds = absTimeMs % (60 * 1000) / 1000
        val sign = if (timeMs < 0 && (hours != 0L || minutes != 0L || seconds != 0L)) "-" else ""
        return if (hours > 0) {
            String.format("%s%02d:%02d:%02d", sign, hours, minutes, seconds)
        } else {
            String.format("%s%02d:%02d", sign, minutes, seconds)
        }
    }
}
