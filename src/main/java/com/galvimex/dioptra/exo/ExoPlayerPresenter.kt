/*
 * Adapts ExoPlayer to VideoPlayback with RxJava. Commands arrive on Observers (state, seek, mute,
 * goLive) and on subjects (speed, video track, audio track). Player events go back out through
 * subjects. The constructor attaches the player to the view, registers a player listener, and
 * subscribes a 500 ms progress poll and the speed and track subjects on the UI scheduler.
 * onDestroy disposes those subscriptions and releases the player, after which the presenter cannot
 * be used.
 */
package com.galvimex.dioptra.exo

import android.net.Uri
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
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * [VideoPlayback] on ExoPlayer: plays the Uri of its source (HLS or progressive), reports state,
 * progress and tracks, and applies seek, mute, speed and track choices.
 */
open class ExoPlayerPresenter(
    view: ExoPlayerView,
    private val schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : VideoPlayback<Uri> {

    /**
     * Kept as a field so that track choices can rewrite its parameters after the player is built.
     */
    private val trackSelector = DefaultTrackSelector(view.context)
    val player: SimpleExoPlayer = SimpleExoPlayer.Builder(view.context).setTrackSelector(trackSelector).build()
    private val disposables = CompositeDisposable()
    private var source: Source<Uri>? = null

    /**
     * Behavior subjects replay their last value to late subscribers. The video track starts at
     * AUTO, the video list holds only AUTO until the first tracks callback, audio tracks start
     * empty, speed starts at 1 and the player state starts at IDLE.
     */
    override val progress = BehaviorSubject.create<Progress>()
    /**
     * Only subscribers present when a seek completes receive the event, and the value is always
     * true.
     */
    override val seekCompleted = PublishSubject.create<Boolean>()
    override val videoTrack: Subject<VideoTrack> = BehaviorSubject.createDefault(VideoTrack.AUTO)
    override val audioTrack: Subject<AudioTrack> = BehaviorSubject.create()
    override val availableVideoTracks = BehaviorSubject.createDefault(listOf(VideoTrack.AUTO))
    override val availableAudioTracks = BehaviorSubject.createDefault(emptyList<AudioTrack>())
    override val playbackSpeed: Subject<Float> = BehaviorSubject.createDefault(1F)
    /**
     * Reports speed support unconditionally.
     */
    override val isPlaybackSpeedSupported: Observable<Boolean> = Observable.just(true)
    override val playerState = BehaviorSubject.createDefault<PlayerState>(PlayerState.IDLE)

    override val state: Observer<PlaybackState> = object : SimpleObserver<PlaybackState>() {
        override fun onNext(t: PlaybackState) {
            // PAUSED clears playWhenReady without stopping the player. The listener then
            // republishes the state, for example as READY(PAUSED).
            player.playWhenReady = t == PlaybackState.PLAYING
        }
    }

    override val seek: Observer<Long> = object : SimpleObserver<Long>() {
        override fun onNext(t: Long) = player.seekTo(t)
    }

    override val mute: Observer<Boolean> = object : SimpleObserver<Boolean>() {
        override fun onNext(t: Boolean) {
            // Unmuting restores full volume 1, not any earlier level.
            player.volume = if (t) 0F else 1F
        }
    }

    override val goLive: Observer<Unit> = object : SimpleObserver<Unit>() {
        // Seeks to the current item's default position, which for a live stream is the live edge.
        override fun onNext(t: Unit) = player.seekToDefaultPosition()
    }

    init {
        view.playerView.player = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) = publishState()

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = publishState()

            // Errors go straight to ERROR and are not passed through publishState.
            override fun onPlayerError(error: ExoPlaybackException) {
                playerState.onNext(PlayerState.ERROR(error))
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
            ) {
                // Only discontinuities caused by a seek emit; those with other reasons emit
                // nothing.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seekCompleted.onNext(true)
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) =
                publishTracks(trackGroups)
        })
        // Progress is polled every 500 ms on the UI scheduler until onDestroy, and each tick
        // publishes only when the player is not idle.
        disposables += Observable.interval(500, TimeUnit.MILLISECONDS, schedulerProvider.ui())
            .subscribe { publishProgress() }
        // Each emitted speed builds new PlaybackParameters from the speed alone.
        disposables += playbackSpeed.observeOn(schedulerProvider.ui())
            .subscribe { player.setPlaybackParameters(PlaybackParameters(it)) }
        // distinctUntilChanged skips re-applying the same track, and the initial AUTO passes
        // through once on subscribe.
        disposables += videoTrack.distinctUntilChanged().observeOn(schedulerProvider.ui())
            .subscribe { selectVideoTrack(it) }
        // An audio choice only sets the preferred language from the track, not a specific group or
        // track index.
        disposables += audioTrack.distinctUntilChanged().observeOn(schedulerProvider.ui())
            .subscribe { track -> trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguage(track.lang)) }
    }

    override fun setSource(source: Source<Uri>?) {
        // A source equal to the current one is ignored, so repeated calls do not restart playback.
        if (source == this.source) return
        this.source = source
        // Null stops the player and drops its media, leaving it idle so progress stops publishing.
        if (source == null) {
            player.stop()
            player.clearMediaItems()
            return
        }
        // The start position and playWhenReady are applied before prepare, each only when the
        // source gives one. Otherwise the player keeps its current playWhenReady.
        player.setMediaItem(MediaItem.fromUri(source.stream))
        source.startTime?.let { player.seekTo(it) }
        source.playWhenReady?.let { player.playWhenReady = it }
        player.prepare()
    }

    override fun getSource(): Source<Uri>? = source

    private fun publishState() {
        playerState.onNext(
            when (player.playbackState) {
                Player.STATE_BUFFERING -> PlayerState.BUFFERING
                // READY carries whether the player will play, so pausing or resuming while ready
                // emits READY again with the other state.
                Player.STATE_READY -> PlayerState.READY(if (player.playWhenReady) PlaybackState.PLAYING else PlaybackState.PAUSED)
                Player.STATE_ENDED -> PlayerState.ENDED
                else -> PlayerState.IDLE
            }
        )
    }

    private fun publishProgress() {
        // No progress is published while the player is idle, such as before the first source or
        // after setSource(null).
        if (player.playbackState == Player.STATE_IDLE) return
        val duration = player.duration
        // An unknown duration (C.TIME_UNSET) is sent as 0. For example, position 12000, buffered
        // 30000 and an unset duration give Progress(12000, 30000, 0).
        progress.onNext(Progress(player.currentPosition, player.bufferedPosition, if (duration == C.TIME_UNSET) 0 else duration))
    }

    private fun publishTracks(trackGroups: TrackGroupArray) {
        // AUTO always comes first, so the list is never empty and the adaptive choice is always
        // offered.
        val videoTracks = mutableListOf(VideoTrack.AUTO)
        val audioTracks = mutableListOf<AudioTrack>()
        for (groupIndex in 0 until trackGroups.length) {
            val group = trackGroups[groupIndex]
            for (trackIndex in 0 until group.length) {
                val format = group.getFormat(trackIndex)
                // Each track records its group and track index in the player's full group array,
                // and selectVideoTrack reads them back.
                val params = mapOf<String, Any>(GROUP to groupIndex, TRACK to trackIndex)
                // A format with positive width and height counts as video; otherwise, one with
                // channels counts as audio. Any other format is skipped.
                if (format.width > 0 && format.height > 0) {
                    videoTracks += VideoTrack(format.id, format.width, format.height, format.bitrate, false, params)
                } else if (format.channelCount > 0) {
                    audioTracks += AudioTrack(format.id, format.label, format.language, format.channelCount, format.sampleRate, params)
                }
            }
        }
        availableVideoTracks.onNext(videoTracks)
        availableAudioTracks.onNext(audioTracks)
    }

    private fun selectVideoTrack(track: VideoTrack) {
        // Returns without changes before tracks are mapped, or when no renderer is of video type.
        val mapped = trackSelector.currentMappedTrackInfo ?: return
        val renderer = (0 until mapped.rendererCount).firstOrNull { mapped.getRendererType(it) == C.TRACK_TYPE_VIDEO } ?: return
        val parameters = trackSelector.buildUponParameters()
        // AUTO clears the renderer's override, so the selector goes back to its own choice.
        if (track.isAdaptive) {
            parameters.clearSelectionOverrides(renderer)
        } else {
            // A track without integer group and track entries in params is ignored.
            val groupIndex = track.params[GROUP] as? Int ?: return
            val trackIndex = track.params[TRACK] as? Int ?: return
            val groups = mapped.getTrackGroups(renderer)
            // Indices come from the player's whole track list; find the same format among the renderer's groups.
            val format = player.currentTrackGroups[groupIndex].getFormat(trackIndex)
            for (g in 0 until groups.length) {
                // indexOf matches by format, so the first renderer group containing that format
                // wins. If no group does, no override is set and the parameters are applied
                // unchanged.
                val t = groups[g].indexOf(format)
                if (t >= 0) {
                    parameters.setSelectionOverride(renderer, groups, DefaultTrackSelector.SelectionOverride(g, t))
                    break
                }
            }
        }
        trackSelector.setParameters(parameters)
    }

    override fun onDestroy() {
        // Disposing first stops the poll and the subject subscriptions before the player they call
        // is released.
        disposables.dispose()
        player.release()
    }

    private companion object {
        const val GROUP = "group"
        const val TRACK = "track"
    }
}
