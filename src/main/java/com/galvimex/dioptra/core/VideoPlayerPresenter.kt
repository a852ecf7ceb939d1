package com.galvimex.dioptra.core

import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * Main presenter class which connects controller and player
 */
open class VideoPlayerPresenter<
        CONTROLLER : MediaControls,
        SOURCE_TYPE,
        out PLAYBACK : VideoPlayback<SOURCE_TYPE>
        >(
        val controller: CONTROLLER,
        val playback: PLAYBACK,
        val schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : Lifecycle {

    /**
     * BehaviorSubject replays its latest value, so a view that subscribes after the first player
     * state still gets the current keep-screen flag.
     */
    val keepScreenState = BehaviorSubject.create<Boolean>()

    /**
     * Seek Stop progress is a fraction of the duration: 0.25 of a 120000 duration seeks to 30000.
     * Rewind is clamped at zero: progress 5000 plus rewind -10000 seeks to 0. Both use
     * withLatestFrom, so their events are dropped until playback.progress has emitted once.
     */
    init {
        //copy playing state changes from controller to player
        controller.play
                .observeOn(schedulerProvider.ui())
                .subscribe(playback.state)
        //copy video track changes from controller to player
        controller.videoTrack
                .distinctUntilChanged()
                .observeOn(schedulerProvider.ui())
                .subscribe(playback.videoTrack)
        //copy seek changes from controller to player
        controller.seek
                .filter { it is SeekEvent.Stop }
                .map { it.progress }
                .withLatestFrom(playback.progress, BiFunction<Float, Progress, Long> { seek, progress ->
                    (seek * progress.duration).toLong()
                })
                .observeOn(schedulerProvider.ui())
                .subscribe(playback.seek)
        //copy rewind changes from controller to player
        controller.rewind
                .withLatestFrom(playback.progress, BiFunction<Long, Progress, Long> { rewind, progress ->
                    Math.max(progress.progress + rewind, 0L)
                })
                .observeOn(schedulerProvider.ui())
                .subscribe(playback.seek)
        //copy go live changes from controller to player
        controller.goLive
                .observeOn(schedulerProvider.ui())
                .subscribe(playback.goLive)
        //copy mute changes from controller to player
        controller.isMuted
                .observeOn(schedulerProvider.ui())
                .subscribe(playback.mute)


        //copy player state changes from player to controller
        playback.playerState
                .observeOn(schedulerProvider.ui())
                .subscribe(controller.state)
        //provide available track list to the controller
        playback.availableVideoTracks
                .observeOn(schedulerProvider.ui())
                .subscribe(controller.videoTracks)
        // copy video track changes from player to controller
        playback.videoTrack
                .distinctUntilChanged()
                .observeOn(schedulerProvider.ui())
                .subscribe(controller.videoTrack)
        //copy seek completion events from player to controller
        playback.seekCompleted.subscribe(controller.seekCompleted)

        //copy progress changes from player to controller
        playback.progress
                .distinctUntilChanged()
                .observeOn(schedulerProvider.ui())
                .subscribe(controller.progress)

        //keep screen on while the player is preparing, stuck, playing,
        //or showing an ad that is preparing, buffering or ready
        playback.playerState
                .map {
                    // Only the states listed below map to true. Every other state, including
                    // pause, lets the screen turn off.
                    when {
                        it == PlayerState.PREPARING -> true
                        it == PlayerState.STUCK -> true
                        it is PlayerState.AD -> when (it.adState) {
                            AdState.PREPARING,
                            AdState.BUFFERING,
                            AdState.READY -> true
                            else -> false
                        }
                        // READY keeps the screen on only while PLAYING, so pausing lets the screen
                        // sleep.
                        it is PlayerState.READY -> when (it.playbackState) {
                            PlaybackState.PLAYING -> true
                            else -> false
                        }
                        else -> false
                    }
                }
                .observeOn(schedulerProvider.ui())
                .subscribe(keepScreenState)

    }

    /**
     * This only emits the mode to the controller and does not touch the player itself.
     */
    fun setFullscreen(fullscreen: Boolean) {
        controller.screenMode.onNext(if (fullscreen) ScreenMode.FULLSCREEN else ScreenMode.NORMAL)
    }

}
