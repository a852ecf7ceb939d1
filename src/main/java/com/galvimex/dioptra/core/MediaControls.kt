/*
 * Media controls contract: Observables emit user actions (play, rewind, seek, go live, mute),
 * Observers take in player state, tracks and progress, and Subjects pass the video track and
 * screen mode both ways.
 */
package com.galvimex.dioptra.core

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.Subject

interface MediaControls : Lifecycle {

    val play: Observable<PlaybackState>

    val rewind: Observable<Long>

    val state: Observer<PlayerState>

    val videoTrack: Subject<VideoTrack>

    val videoTracks: Observer<List<VideoTrack>>

    val progress: Observer<Progress>

    val seekCompleted: Observer<Boolean>

    val seek: Observable<SeekEvent>

    val screenMode: Subject<ScreenMode>

    val goLive: Observable<Unit>

    val isMuted: Observable<Boolean>
}
