@file:JvmName("PlayPauseControlsViewKt")

package com.galvimex.onrewind.mediacontroller.view

import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.onrewind.analytics.OnRewindAnalytics
import com.galvimex.onrewind.analytics.PlaybackEvent
import com.galvimex.onrewind.mediacontroller.controller.OnRewindControllerPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

/**
 * Click streams go straight into presenter subjects and are not in the returned disposable; it
 * holds only the presenter-to-view bindings.
 */
fun PlayPauseControlsView.bindToPresenter(presenter: OnRewindControllerPresenter, analytics: OnRewindAnalytics, source: String): Disposable {
    fun sendPlaybackEvent(playback: String) {
        analytics.sendEvent {
            PlaybackEvent.Builder()
                    .addParam("source", source)
                    .addParam("playback", playback)
        }
    }

    // Both directions report "rewind"; the presenter gets a signed offset of 10 000, negative for
    // back.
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
                // Read before the presenter reacts, so a tap while paused reports "play".
                sendPlaybackEvent(if (isPaused) "play" else "pause")
            }
            .subscribe(presenter.playClicked)

    liveClicks()
            .doOnNext {
                sendPlaybackEvent("live")
            }
            .subscribe(presenter.goLive)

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
