/*
 * Adapts a PlayerWrapper to VideoPlayback by turning its callbacks into Rx subjects and turning
 * values pushed into the presenter's inputs into wrapper calls. The init block installs the
 * listeners and subscriptions once: position, buffer and duration are merged into progress, while
 * speed and track choices reach the wrapper on the UI scheduler. Seek and go-live share one
 * completion listener that feeds seekCompleted. Lifecycle calls go straight to the wrapper, and
 * onDestroy also drops the subscriptions held in disposables.
 */
package com.galvimex.dioptra.wrapper

import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.DefaultSchedulerProvider
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SchedulerProvider
import com.galvimex.dioptra.core.SimpleObserver
import com.galvimex.dioptra.core.Source
import com.galvimex.dioptra.core.VideoPlayback
import com.galvimex.dioptra.core.VideoTrack

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * This [VideoPlayback] implementation provides ability to use
 * [PlayerWrapper] with dioptra module.
 * [PlayerWrapper] is able to handle current position and duration updates via callbacks,
 * thus exposed setter is used
 */
class WrapperPresenter<T>(val playerWrapper: T, private val schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()) : VideoPlayback<String> where T : PlayerWrapper {

    /**
     * Held only for getSource; nothing here passes it to the wrapper.
     */
    private var source: Source<String>? = null

    override fun setSource(source: Source<String>?) {
        this.source = source
    }

    override fun getSource(): Source<String>? = source

    /**
     * No starting value, so progress stays empty until the wrapper reports both position and
     * duration.
     */
    private val currentPosition = PublishSubject.create<Long>()
    private val duration = PublishSubject.create<Long>()
    /**
     * Buffered position starts at 0 until the wrapper reports one.
     */
    private val buffer = BehaviorSubject.createDefault(0L)

    /**
     * Holds the speed and track subscriptions that onDestroy disposes.
     */
    private val disposables = CompositeDisposable()

    override val progress = BehaviorSubject.create<Progress>()
    /**
     * Starts at 1, so the init subscription pushes speed 1 to the wrapper on the UI scheduler as
     * soon as it runs.
     */
    override val playbackSpeed: Subject<Float> = BehaviorSubject.createDefault(1F)
    override val playerState = BehaviorSubject.create<PlayerState>()
    override val availableVideoTracks: BehaviorSubject<List<VideoTrack>> = BehaviorSubject.create()
    override val videoTrack: Subject<VideoTrack> = PublishSubject.create()
    override val availableAudioTracks: BehaviorSubject<List<AudioTrack>> = BehaviorSubject.create()
    override val audioTrack: Subject<AudioTrack> = PublishSubject.create()

    init {
        playerWrapper.setOnProgressUpdateListener(object : OnProgressUpdateListener {

            override fun onDurationUpdated(duration: Long) {
                this@WrapperPresenter.duration.onNext(duration)
            }

            override fun onProgressUpdated(progress: Long) {
                currentPosition.onNext(progress)
            }

            override fun onBufferUpdated(buffer: Long) {
                this@WrapperPresenter.buffer.onNext(buffer)
            }
        })
        // Emits only once every input has a value; e.g. position 5000 after duration 60000 gives
        // Progress(5000, 0, 60000) because buffer starts at 0.
        Observable.combineLatest(currentPosition,
                                 buffer,
                                 duration,
                                 Function3<Long, Long, Long, Progress> { progress, bufferedProgress, videoDuration ->
                                     Progress(progress, bufferedProgress, videoDuration)
                                 })
            .subscribe(progress)

        disposables += playbackSpeed.observeOn(schedulerProvider.ui())
            .subscribe { playerWrapper.setPlaybackSpeed(it) }

        playerWrapper.setOnPlayerStateListener(object : OnPlayerStateListener {

            override fun onNewState(state: PlayerState) {
                playerState.onNext(state)
            }
        })

        playerWrapper.setOnVideoTracksListener(object : OnVideoTracksListener {

            override fun onVideoTracksAvailable(tracks: List<VideoTrack>) {
                availableVideoTracks.onNext(tracks)
            }

            override fun onVideoTrackSelected(track: VideoTrack) {
                videoTrack.onNext(track)
            }
        })

        // A selection the wrapper reports through onVideoTrackSelected goes through this same
        // subject and so is passed back to selectVideoTrack.
        disposables += videoTrack.observeOn(schedulerProvider.ui()).subscribe(Consumer { playerWrapper.selectVideoTrack(it) })

        playerWrapper.setOnAudioTracksListener(object : OnAudioTracksListener {

            override fun onAudioTracksAvailable(tracks: List<AudioTrack>) {
                availableAudioTracks.onNext(tracks)
            }

            override fun onAudioTrackSelected(track: AudioTrack) {
                audioTrack.onNext(track)
            }
        })

        // Same round trip as for video tracks.
        disposables += audioTrack.observeOn(schedulerProvider.ui()).subscribe(Consumer { playerWrapper.selectAudioTrack(it) })
    }

    /**
     * Calls reach the wrapper on the caller's thread, unlike speed and track changes.
     */
    override val mute: Observer<Boolean> = object : SimpleObserver<Boolean>() {

        override fun onNext(mute: Boolean) {
            playerWrapper.setMuted(mute)
        }
    }
    /**
     * Asked once at construction; later changes in the wrapper are not seen.
     */
    override val isPlaybackSpeedSupported: Observable<Boolean> = Observable.just(playerWrapper.isPlaybackSpeedSupported())

    /**
     * Shared by seek and goLive, so subscribers of seekCompleted cannot tell which call finished.
     */
    private val onCompleteListener = object : OnSeekCompletedListener {
        override fun onCompleted() {
            seekCompleted.onNext(true)
        }
    }

    /**
     * Only ever emits true, and only to subscribers present at that moment.
     */
    override val seekCompleted = PublishSubject.create<Boolean>()

    override val seek: Observer<Long> = object : SimpleObserver<Long>() {

        override fun onNext(position: Long) {
            playerWrapper.seek(position, onCompleteListener)
        }
    }
    override val goLive: Observer<Unit> = object : SimpleObserver<Unit>() {

        override fun onNext(t: Unit) {
            playerWrapper.goLive(onCompleteListener)
        }
    }
    override val state: Observer<PlaybackState> = object : SimpleObserver<PlaybackState>() {

        override fun onNext(state: PlaybackState) {
            playerWrapper.setPlaybackState(state)
        }
    }

    /**
     * Each lifecycle call forwards one-to-one to the wrapper.
     */
    override fun onCreate() {
        playerWrapper.onCreate()
    }

    /**
     * The wrapper is destroyed first, then the speed and track forwarding is cut off.
     */
    override fun onDestroy() {
        playerWrapper.onDestroy()
        disposables.dispose()
    }

    override fun onPause() {
        playerWrapper.onPause()
    }

    override fun onResume() {
        playerWrapper.onResume()
    }

    override fun onStart() {
        playerWrapper.onStart()
    }

    override fun onStop() {
        playerWrapper.onStop()
    }
}
