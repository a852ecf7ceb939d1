/*
 * Checks OnRewindPlaybackPresenter against a recording host wrapper, with no view on screen. The
 * presenter gets a WrapperView around HostPlayer and a PlaybackUiState whose callbacks append to
 * the test's lists, so every report toward the UI is recorded. Calls into the presenter show up in
 * HostPlayer's records. Calls that the test makes on HostPlayer's stored listeners come back as
 * states, progress and seek completions. The scope is unconfined, so all of this happens inline,
 * and it is cancelled after each test.
 */
package com.dornemex.onrewind.ui.player.wrapper

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.feature.player.model.ui.PlaybackUiState
import com.dornemex.onrewind.ui.player.WrapperSource
import com.dornemex.onrewind.ui.player.core.OnRewindPlaybackPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Playback through the host's own player: the SDK's presenter drives the host wrapper through
 * WrapperView, and what the host reports comes back into the player's UI state.
 */
@RunWith(RobolectricTestRunner::class)
class WrapperPlaybackTest {

    /** The host's player, as the app hands it in: it records what the SDK asks of it. */
    private class HostPlayer : OnRewindPlayerWrapper {
        override val playerView = View(RuntimeEnvironment.getApplication())
        override val isPlaybackSpeedSupported = false
        override var playbackSpeed = 1f
        /**
         * Each source received, as its stream URL and start position.
         */
        val sources = mutableListOf<Pair<String?, Long?>>()
        val seeks = mutableListOf<Long>()
        /**
         * The last seek's callback, held back so the test decides when that seek completes.
         */
        var seekCallback: OnSeekCompletedListener? = null
        /**
         * Listeners the SDK registered, kept so the test can report as the host would.
         */
        var progressListener: OnProgressUpdateListener? = null
        var stateListener: OnPlayerStateListener? = null

        override fun setSource(streamUrl: String?, lastPositionInMillis: Long?, playWhenReady: Boolean?) {
            sources += streamUrl to lastPositionInMillis
        }
        override fun setPlaybackState(playbackState: PlaybackState) = Unit
        override fun seek(position: Long, callback: OnSeekCompletedListener) {
            seeks += position
            seekCallback = callback
        }
        override fun goLive(callback: OnSeekCompletedListener) = callback.onCompleted()
        override fun retry() = Unit
        override fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?) { progressListener = listener }
        override fun setOnPlayerStateListener(listener: OnPlayerStateListener?) { stateListener = listener }
        override fun setOnVideoTracksListener(listener: OnVideoTracksListener?) = Unit
        val videoTracks = mutableListOf<VideoTrack>()
        /**
         * Records each quality the SDK selects.
         */
        override fun selectVideoTrack(videoTrack: VideoTrack) { videoTracks += videoTrack }
        override fun setOnAudioTracksListener(listener: OnAudioTracksListener?) = Unit
        override fun selectAudioTrack(audioTrack: AudioTrack) = Unit
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val host = HostPlayer()
    /**
     * What the presenter reports through the UI state's callbacks, collected in order.
     */
    private val states = mutableListOf<PlayerState>()
    private val progress = mutableListOf<Progress>()
    /**
     * Counts the seek completions that reach the UI state.
     */
    private var seeksCompleted = 0

    private val presenter = OnRewindPlaybackPresenter<WrapperView, String?, WrapperPresenter<*>>(
        WrapperView(RuntimeEnvironment.getApplication(), host, scope),
        PlaybackUiState(
            id = "p1", remotePlaceholder = null,
            _updatePlayerState = { states += it }, _seekCompleted = { seeksCompleted++ },
            _updateProgress = { progress += it }, _updatePlaybackMode = {},
            _availableAudioTracks = {}, _audioTrackChanged = {}, _availableVideoTracks = {}, _videoTrackChanged = {},
            _playbackSpeedChanged = {}, _isPlaybackSpeedChangeSupported = {},
        ),
        scope,
    )

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun `the host plays the event's stream and reports its state, progress and seeks back`() = runBlocking {
        val source = WrapperSource("v1", "http://127.0.0.1/live/match.m3u8", startTime = 30)
        // Setting an equal copy again does not reach the host: there is one setSource call, with
        // startTime 30 as its start position.
        presenter.source = source
        presenter.source = source.copy()
        assertEquals(listOf<Pair<String?, Long?>>("http://127.0.0.1/live/match.m3u8" to 30L), host.sources)

        // Playing keeps the screen on and pausing releases it, and each state also reaches the UI
        // state.
        host.stateListener!!.onNewState(PlayerState.Ready(PlaybackState.PLAYING))
        assertTrue(presenter.playbackView.keepScreenOn)
        host.stateListener!!.onNewState(PlayerState.Ready(PlaybackState.PAUSED))
        assertFalse(presenter.playbackView.keepScreenOn)
        assertEquals(2, states.size)

        // A position alone is held back; once duration 60 arrives, one Progress of 5 out of 60 is
        // reported.
        host.progressListener!!.onProgressUpdated(5)
        assertTrue("no progress before the duration is known", progress.isEmpty())
        host.progressListener!!.onDurationUpdated(60)
        assertEquals(listOf(5L to 60L), progress.map { it.progress to it.duration })

        // The seek is forwarded to the host at once, but its completion is reported only when the
        // host calls back.
        presenter.seek(15)
        assertEquals(listOf(15L), host.seeks)
        assertEquals(0, seeksCompleted)
        host.seekCallback!!.onCompleted()
        assertEquals(1, seeksCompleted)
    }

    @Test
    fun `once the player is destroyed, a quality chosen no longer reaches the host`() {
        val hd = VideoTrack("hd", 1280, 720, 3_000_000, isAdaptive = false)
        presenter.selectVideoTrack(hd)
        assertEquals(listOf(hd), host.videoTracks)

        // A throwaway owner is enough for onDestroy; createUnsafe skips LifecycleRegistry's
        // main-thread check.
        presenter.playbackView.playback.onDestroy(object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        })
        // After destruction this selection is dropped, so the host still holds only hd.
        presenter.selectVideoTrack(VideoTrack("sd", 640, 360, 800_000, isAdaptive = false))

        assertEquals(listOf(hd), host.videoTracks)
    }
}
