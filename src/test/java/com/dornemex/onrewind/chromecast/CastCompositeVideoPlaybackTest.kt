/*
 * Tests CastCompositeVideoPlayback, which combines a local VideoPlayback with a CastVideoPlayback,
 * when no cast session can start. LocalPlayback records the source and seeks the composite hands
 * it, and its shared flows let the test emit progress that the composite passes on. Overlay
 * records each placeholder state the presenter pushes to it. Every flow runs in one scope on the
 * Unconfined dispatcher, so collectors resume in the emitting thread and the test can assert right
 * after an emit; the scope is cancelled after each test.
 */
package com.dornemex.onrewind.chromecast

import android.net.Uri
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.feature.player.model.ui.PlaybackUiState
import com.dornemex.onrewind.feature.player.model.ui.RemotePlaybackPlaceholderUiState
import com.dornemex.onrewind.resources.TextStyleResourceProviderImpl
import com.dornemex.onrewind.ui.player.ExoSource
import com.dornemex.onrewind.ui.player.core.IVideoPlaybackProvider
import com.dornemex.onrewind.ui.player.core.OnRewindPlaybackPresenter
import com.dornemex.onrewind.ui.player.core.RemotePlaceholderCollector
import com.dornemex.onrewind.ui.player.core.Source
import com.dornemex.onrewind.ui.player.core.VideoPlayback
import com.dornemex.onrewind.util.MutableSharedFlowWithCapacity
import com.dornemex.resources.entity.ui.Label
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Casting as far as the served cast framework runs here (no Play services, so no session starts):
 * the player stays local and the receiver side never leaves its caller waiting.
 */
@RunWith(RobolectricTestRunner::class)
class CastCompositeVideoPlaybackTest {

    /** The local player: it records what it is handed. */
    private class LocalPlayback : VideoPlayback<Uri> {
        /**
         * Set by the composite; the test checks that it holds the very source given to the
         * composite.
         */
        override var source: Source<Uri>? = null
        /**
         * Holds each value collected by seek, in order.
         */
        val seeks = mutableListOf<Long>()
        override val progress = MutableSharedFlowWithCapacity<Progress>()
        override val availableAudioTracks = MutableSharedFlowWithCapacity<List<AudioTrack>>()
        override val availableVideoTracks = MutableSharedFlowWithCapacity<List<VideoTrack>>()
        override val state = FlowCollector<PlaybackState> { }
        override val seek = FlowCollector<Long> { seeks += it }
        override val goLive = FlowCollector<Unit> { }
        override val playerState = MutableSharedFlowWithCapacity<PlayerState>()
        /**
         * A one-value flow, so this player only ever reports LOCAL.
         */
        override val playbackMode = flowOf(PlaybackMode.LOCAL)
        override val seekCompleted = MutableSharedFlowWithCapacity<Boolean>()
        override val audioTrack = MutableSharedFlowWithCapacity<AudioTrack?>()
        override val videoTrack = MutableSharedFlowWithCapacity<VideoTrack?>()
        override val isPlaybackSpeedSupported = flowOf(true)
        override val playbackSpeed = MutableSharedFlowWithCapacity<Float>()
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Unconfined runs each
     * resumed coroutine in the thread that resumed it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val local = LocalPlayback()
    private val cast = CastVideoPlayback()
    private val playback = CastCompositeVideoPlayback(local, cast, scope)
    /**
     * createUnsafe skips LifecycleRegistry's main-thread checks. The owner is only passed to
     * onStart, and its state is never moved.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun `without a cast session the stream plays locally, and a seek with no receiver completes at once`() = runBlocking {
        playback.onStart(owner)
        val source = ExoSource("s1", Uri.parse("http://127.0.0.1:1/live/main/index.m3u8"), isLive = true)
        playback.source = source

        assertSame(source, local.source)
        assertEquals(PlaybackMode.LOCAL, playback.playbackMode.value)
        // The composite's progress must give back the local value, 7000, as its first item.
        local.progress.emit(Progress(7_000, 8_000, 60_000))
        assertEquals(7_000L, playback.progress.first().progress)
        // A seek on the composite reaches the local player exactly once, as 12000.
        playback.seek.emit(12_000)
        assertEquals(listOf(12_000L), local.seeks)
        // Asking for local play while already local keeps the same source.
        playback.playLocally()
        assertSame(source, local.source)

        // This seek goes straight to the cast side: with no receiver, seekCompleted at once holds
        // a single true in its replay cache.
        cast.seek.emit(5_000)
        assertEquals(listOf(true), cast.seekCompleted.replayCache)
    }

    /** The cast overlay: it shows what it is given, and is cleared with null. */
    private class Overlay(override val playback: VideoPlayback<*>) :
        FrameLayout(RuntimeEnvironment.getApplication()), IVideoPlaybackProvider, RemotePlaceholderCollector {
        val shown = mutableListOf<RemotePlaybackPlaceholderUiState?>()
        /**
         * Null is recorded too, so a cleared overlay shows up as a null entry.
         */
        override fun update(uiState: RemotePlaybackPlaceholderUiState?) { shown += uiState }
    }

    /**
     * Every callback is a no-op; only the placeholder differs between states.
     */
    private fun state(placeholder: RemotePlaybackPlaceholderUiState?) = PlaybackUiState(
        id = "p1", remotePlaceholder = placeholder,
        _updatePlayerState = {}, _seekCompleted = {}, _updateProgress = {}, _updatePlaybackMode = {},
        _availableAudioTracks = {}, _audioTrackChanged = {}, _availableVideoTracks = {}, _videoTrackChanged = {},
        _playbackSpeedChanged = {}, _isPlaybackSpeedChangeSupported = {},
    )

    @Test
    fun `the cast overlay is cleared once casting ends`() {
        val overlay = Overlay(playback)
        // The state passed here is not pushed to the overlay, since the list at the end holds only
        // the two later states.
        val presenter = OnRewindPlaybackPresenter<Overlay, Uri, CastCompositeVideoPlayback>(overlay, state(null), scope)
        val casting = RemotePlaybackPlaceholderUiState(Label("Playing on TV", TextStyleResourceProviderImpl().onrewindStatsTabTextUnselected), null)

        // Casting starts, then ends with a null placeholder.
        presenter.playbackUiState = state(casting)
        presenter.playbackUiState = state(null)

        assertEquals(listOf(casting, null), overlay.shown)
    }
}
