/*
 * Checks WrapperPresenter against a recording fake host in both directions. Host listener calls
 * must come out on the presenter's streams, and values pushed into the presenter's command
 * subjects must turn into host calls in order. Both schedulers are trampoline, so every hop runs
 * on the calling thread and assertions can follow the emitting call directly. Each test gets a
 * fresh host and presenter, and the presenter registers the host's listeners when it is
 * constructed.
 */
package com.galvimex.dioptra.wrapper

import android.view.View
import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SchedulerProvider
import com.galvimex.dioptra.core.VideoTrack
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WrapperPresenterTest {

    /** A host player as the UI library plugs in: it records commands and reports through the listeners. */
    private class HostPlayer : PlayerWrapper {
        override val playerView: View = View(RuntimeEnvironment.getApplication())
        val calls = mutableListOf<String>()
        var progressListener: OnProgressUpdateListener? = null
        var stateListener: OnPlayerStateListener? = null
        var videoTracksListener: OnVideoTracksListener? = null
        var audioTracksListener: OnAudioTracksListener? = null

        override fun setPlaybackState(state: PlaybackState) { calls += "state $state" }
        override fun setMuted(mute: Boolean) { calls += "mute $mute" }
        override fun isPlaybackSpeedSupported() = true
        override fun setPlaybackSpeed(speed: Float) { calls += "speed $speed" }
        override fun setOnProgressUpdateListener(onProgressUpdateListener: OnProgressUpdateListener?) { progressListener = onProgressUpdateListener }
        override fun seek(position: Long, onSeekCompletedListener: OnSeekCompletedListener) {
            calls += "seek $position"
            onSeekCompletedListener.onCompleted()
        }
        override fun goLive(onSeekCompletedListener: OnSeekCompletedListener) { calls += "live" }
        override fun setOnPlayerStateListener(listener: OnPlayerStateListener?) { stateListener = listener }
        override fun setOnVideoTracksListener(listener: OnVideoTracksListener?) { videoTracksListener = listener }
        override fun selectVideoTrack(track: VideoTrack) { calls += "video ${track.height}" }
        override fun setOnAudioTracksListener(listener: OnAudioTracksListener?) { audioTracksListener = listener }
        override fun selectAudioTrack(track: AudioTrack) { calls += "audio ${track.lang}" }
    }

    private val immediate = object : SchedulerProvider {
        override fun computation() = Schedulers.trampoline()
        override fun ui() = Schedulers.trampoline()
    }

    private val host = HostPlayer()
    private val presenter = WrapperPresenter(host, immediate)

    @Test
    fun hostReportsReachThePlaybackStreams() {
        val progress = presenter.progress.test()
        val states = presenter.playerState.test()
        val videoTracks = presenter.availableVideoTracks.test()
        val audioTracks = presenter.availableAudioTracks.test()
        val hd = VideoTrack("hd", 1280, 720, 2_000_000, false, emptyMap())
        val french = AudioTrack("fr", "Français", "fr", 2, 48000, emptyMap())

        host.progressListener!!.onDurationUpdated(60_000)
        host.progressListener!!.onProgressUpdated(5_000)
        host.progressListener!!.onBufferUpdated(9_000)
        host.stateListener!!.onNewState(PlayerState.BUFFERING)
        host.videoTracksListener!!.onVideoTracksAvailable(listOf(VideoTrack.AUTO, hd))
        host.audioTracksListener!!.onAudioTracksAvailable(listOf(french))

        // The duration alone emits nothing; the first value comes with the position and a buffer
        // of 0. The buffer update then emits again with position and duration kept: (5000, 0,
        // 60000), then (5000, 9000, 60000).
        progress.assertValues(Progress(5_000, 0, 60_000), Progress(5_000, 9_000, 60_000))
        states.assertValue(PlayerState.BUFFERING)
        videoTracks.assertValue(listOf(VideoTrack.AUTO, hd))
        audioTracks.assertValue(listOf(french))
    }

    @Test
    fun audioTracksReportedBeforeSubscribingReachALaterSubscriber() {
        val french = AudioTrack("fr", "Français", "fr", 2, 48000, emptyMap())

        // The listeners are live from construction, so this report lands before any subscriber
        // exists. The later subscriber still gets it, which requires the stream to replay its
        // latest list.
        host.audioTracksListener!!.onAudioTracksAvailable(listOf(french))

        presenter.availableAudioTracks.test().assertValue(listOf(french))
    }

    @Test
    fun commandsReachTheHostAndSeekCompletes() {
        val completed = presenter.seekCompleted.test()

        presenter.state.onNext(PlaybackState.PAUSED)
        presenter.seek.onNext(30_000)
        presenter.playbackSpeed.onNext(1.5F)
        presenter.videoTrack.onNext(VideoTrack("sd", 640, 360, 800_000, false, emptyMap()))

        // "speed 1.0" comes before any command was pushed, so the presenter sets the speed itself
        // on setup. The rest follow push order, with the video track logged by its height of 360.
        assertEquals(listOf("speed 1.0", "state PAUSED", "seek 30000", "speed 1.5", "video 360"), host.calls)
        // seekCompleted emits true because the fake calls onCompleted inside seek.
        completed.assertValue(true)
    }
}
