// Stand-in for the Dailymotion playback behind dioptra.dm: keeps the requested video id and the commands' state, renders no video.
package com.galvimex.dioptra.dm

import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SimpleObserver
import com.galvimex.dioptra.core.Source
import com.galvimex.dioptra.core.VideoPlayback
import com.galvimex.dioptra.core.VideoTrack
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class DmPlayerPresenter : VideoPlayback<String> {

    private var source: Source<String>? = null

    override fun setSource(source: Source<String>?) {
        this.source = source
        playerState.onNext(if (source == null) PlayerState.IDLE else PlayerState.READY(PlaybackState.PAUSED))
    }

    override fun getSource(): Source<String>? = source

    override val playerState = BehaviorSubject.createDefault<PlayerState>(PlayerState.IDLE)
    override val progress = BehaviorSubject.create<Progress>()
    override val seekCompleted = PublishSubject.create<Boolean>()
    override val videoTrack: Subject<VideoTrack> = BehaviorSubject.createDefault(VideoTrack.AUTO)
    override val audioTrack: Subject<AudioTrack> = BehaviorSubject.create()
    override val availableVideoTracks: Observable<List<VideoTrack>> = Observable.just(listOf(VideoTrack.AUTO))
    override val availableAudioTracks: Observable<List<AudioTrack>> = Observable.just(emptyList())
    override val playbackSpeed: Subject<Float> = BehaviorSubject.createDefault(1F)
    override val isPlaybackSpeedSupported: Observable<Boolean> = Observable.just(false)

    override val state: Observer<PlaybackState> = object : SimpleObserver<PlaybackState>() {
        override fun onNext(t: PlaybackState) {
            if (source != null) playerState.onNext(PlayerState.READY(t))
        }
    }
    override val seek: Observer<Long> = object : SimpleObserver<Long>() {
        override fun onNext(t: Long) = seekCompleted.onNext(true)
    }
    override val mute: Observer<Boolean> = object : SimpleObserver<Boolean>() {
        override fun onNext(t: Boolean) = Unit
    }
    override val goLive: Observer<Unit> = object : SimpleObserver<Unit>() {
        override fun onNext(t: Unit) = seekCompleted.onNext(true)
    }
}
