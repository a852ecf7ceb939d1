/*
 * Connects the generic simple media controller presenter to the rewind view and time wheel through
 * Rx subjects that other code pushes into or observes. Offset, markers and live state are
 * forwarded into the seek presenter. Seek events and live requests come back out as seek,
 * keep-visible and play signals. Progress plus offset is matched against parent markers to drive
 * the period button. Player error states become a retained error message.
 */
package com.galvimex.onrewind.mediacontroller.controller

import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.SeekEvent
import com.galvimex.dioptra.core.VisibilityEvent
import com.galvimex.dioptra.simplecontroller.SimpleMediaControllerPresenter
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.domain.entity.event.TimelineInfo
import com.galvimex.onrewind.domain.util.Optional
import com.galvimex.onrewind.mediacontroller.view.TimeWheelPresenter
import com.galvimex.onrewind.playback.OnRewindPlaybackException
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class OnRewindControllerPresenter(view: OnRewindControllerView) :
        SimpleMediaControllerPresenter<TimeWheelPresenter, OnRewindControllerView>(view), OnRewindMediaControls {

    val markers: PublishSubject<List<Marker>> = PublishSubject.create()
    /**
     * Same subject instance as the seek presenter's, so timeline updates pushed here reach the
     * wheel directly.
     */
    val timelineInfo: BehaviorSubject<TimelineInfo> = seekPresenter.timelineInfo
    val periodClick: PublishSubject<Unit> = PublishSubject.create()
    val filterClick: PublishSubject<Unit> = PublishSubject.create()
    val likeClick: PublishSubject<Unit> = PublishSubject.create()
    val shareClick: PublishSubject<Unit> = PublishSubject.create()
    val multicamClick: PublishSubject<Unit> = PublishSubject.create()
    val statsClick: PublishSubject<Unit> = PublishSubject.create()
    val chatClick: PublishSubject<Unit> = PublishSubject.create()
    val settingsClick: PublishSubject<Unit> = PublishSubject.create()
    val tutorialClick: PublishSubject<Unit> = PublishSubject.create()
    val navigateUpClick: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Added to raw progress and to every formatted time; it starts at 0, so anything combining it
     * has a value at once.
     */
    val offset: BehaviorSubject<Long> = BehaviorSubject.createDefault(0)
    val multicamVisibility: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val chatVisibility: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val statsVisibility: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val tutorialVisibility: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val settingsVisibility: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val periodFilterVisibility: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val shareEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val likeEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Has no default, so the seek presenter sees no live flag until one is pushed.
     */
    val isLive: BehaviorSubject<Boolean> = BehaviorSubject.create()
    override val seek: PublishSubject<SeekEvent> = PublishSubject.create()
    val periodButtonIcon: PublishSubject<Optional<String>> = PublishSubject.create()
    val periodButtonText: PublishSubject<Optional<CharSequence>> = PublishSubject.create()
    val playbackErrorMessage: BehaviorSubject<OnRewindPlaybackErrorMessage> = BehaviorSubject.create()
    val retryClick: PublishSubject<Unit> = PublishSubject.create()

    override val hideTimeoutInSeconds = 8L

    init {
        // Every seek coming from the wheel is re-emitted on seek and also keeps the controls
        // visible.
        seekPresenter.seekEvents.subscribe(seek)
        seek.map { VisibilityEvent.KEEP }.subscribe(visibilityChange)

        // A live request from the wheel goes through goLive and ends as a PLAYING request.
        goLive.map { PlaybackState.PLAYING }.subscribe(play)
        seekPresenter.liveRequested.subscribe(goLive)

        offset.subscribe(seekPresenter.wheelTimeOffset)
        markers.subscribe(seekPresenter.markers)
        isLive.subscribe(seekPresenter.isLive)

        // The withLatestFrom steps below drop progress ticks until markers has emitted once;
        // offset always has a value. Example: progress 5000 with offset 2000 gives 7000, which
        // matches a parent spanning 6000 to 8000, since both bounds are inclusive.
        val parentMarkers = markers.map { it.filter(Marker::isParent) }

        // Parent marker whose time range contains the current (offset) playback position
        val progressAndPeriod = progress
            .withLatestFrom(offset, BiFunction { progress, progressOffset -> progress.progress + progressOffset })
            .withLatestFrom(parentMarkers, BiFunction { currentProgress, parents ->
                parents.firstOrNull { it.startTime <= currentProgress && it.endTime >= currentProgress }
                    ?.let { Optional.create(it) }
                    ?: Optional.empty()
            })

        // Each of these two subscriptions runs its own copy of the matching chain.
        progressAndPeriod
            .map { Optional.createOrEmpty(it.getOrNull()?.iconUrl) }
            .subscribe(periodButtonIcon)

        // A description that is not a CharSequence yields empty text.
        progressAndPeriod
            .map { Optional.createOrEmpty(it.getOrNull()?.description as? CharSequence) }
            .subscribe(periodButtonText)

        state
            .filter { it is PlayerState.ERROR }
            .map {
                val error = it as PlayerState.ERROR
                val exception = error.cause

                // Only this exception type supplies a message and recoverable flag; any other
                // cause yields EMPTY.
                if (exception is OnRewindPlaybackException) {
                    val message = exception.message
                    OnRewindPlaybackErrorMessage(message, exception.isRecoverable)
                } else {
                    OnRewindPlaybackErrorMessage.EMPTY
                }
            }.subscribe(playbackErrorMessage)
    }

    override fun onDestroy() {
        // Parent teardown runs first, then the view and the seek presenter are destroyed.
        super<SimpleMediaControllerPresenter>.onDestroy()
        view.destroy()
        seekPresenter.destroy()
    }

    override fun timeToString(time: Long): String {
        // Example: time 60000 with offset 3000 is formatted as 63000.
        return super.timeToString(time + (offset.value ?: 0L))
    }
}
