/*
 * Video playback contract: the source is set and read through methods, Observers take playback
 * state, seek targets, mute and go-live commands, Observables report progress, tracks, speed
 * support and player state, and Subjects carry chosen tracks and speed both ways.
 */
package com.galvimex.dioptra.core

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.Subject

interface VideoPlayback<SOURCE_TYPE> : Lifecycle {

    fun setSource(source: Source<SOURCE_TYPE>?)

    fun getSource(): Source<SOURCE_TYPE>?

    val state: Observer<PlaybackState>

    val progress: Observable<Progress>

    val seek: Observer<Long>

    val seekCompleted: Observable<Boolean>

    val mute: Observer<Boolean>

    val videoTrack: Subject<VideoTrack>

    val audioTrack: Subject<AudioTrack>

    val availableVideoTracks: Observable<List<VideoTrack>>

    val availableAudioTracks: Observable<List<AudioTrack>>

    val playbackSpeed: Subject<Float>

    val isPlaybackSpeedSupported: Observable<Boolean>

    val playerState: Observable<PlayerState>

    val goLive: Observer<Unit>
}
