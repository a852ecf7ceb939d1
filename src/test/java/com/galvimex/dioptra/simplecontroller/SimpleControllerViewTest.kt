/*
 * Wires a SimpleControllerView and a WrapperView around a fake host player through
 * VideoPlayerPresenter under Robolectric. It then drives the host's listeners and the play button
 * and checks what reaches the host and the time labels. The fake gets its listeners when
 * WrapperView is built, so they are set before the test calls them. It records each playback state
 * it is told to take.
 */
package com.galvimex.dioptra.simplecontroller

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.VideoPlayerPresenter
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.dioptra.wrapper.OnAudioTracksListener
import com.galvimex.dioptra.wrapper.OnPlayerStateListener
import com.galvimex.dioptra.wrapper.OnProgressUpdateListener
import com.galvimex.dioptra.wrapper.OnSeekCompletedListener
import com.galvimex.dioptra.wrapper.OnVideoTracksListener
import com.galvimex.dioptra.wrapper.PlayerWrapper
import com.galvimex.dioptra.wrapper.WrapperView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleControllerViewTest {

    /** A host player reporting through dioptra's wrapper listeners. */
    private class HostPlayer : PlayerWrapper {
        override val playerView: View = View(RuntimeEnvironment.getApplication())
        val states = mutableListOf<PlaybackState>()
        lateinit var progressListener: OnProgressUpdateListener
        lateinit var stateListener: OnPlayerStateListener

        override fun setPlaybackState(state: PlaybackState) { states += state }
        override fun setMuted(mute: Boolean) = Unit
        override fun isPlaybackSpeedSupported() = false
        override fun setPlaybackSpeed(speed: Float) = Unit
        override fun setOnProgressUpdateListener(onProgressUpdateListener: OnProgressUpdateListener?) { progressListener = onProgressUpdateListener!! }
        override fun seek(position: Long, onSeekCompletedListener: OnSeekCompletedListener) = onSeekCompletedListener.onCompleted()
        override fun goLive(onSeekCompletedListener: OnSeekCompletedListener) = onSeekCompletedListener.onCompleted()
        override fun setOnPlayerStateListener(listener: OnPlayerStateListener?) { stateListener = listener!! }
        override fun setOnVideoTracksListener(listener: OnVideoTracksListener?) = Unit
        override fun selectVideoTrack(track: VideoTrack) = Unit
        override fun setOnAudioTracksListener(listener: OnAudioTracksListener?) = Unit
        override fun selectAudioTrack(track: AudioTrack) = Unit
    }

    @Test
    fun playButtonStartsTheHostAndTimesFollowItsProgress() {
        val context = RuntimeEnvironment.getApplication()
        val host = HostPlayer()
        val controls = SimpleControllerView(context)
        val playback = WrapperView(context, host)
        VideoPlayerPresenter(controls.presenter, playback.presenter)

        // The host reports ready and paused, then a 90_000 ms duration and a 30_000 ms position,
        // which the controls should show as 01:30 and 00:30.
        host.stateListener.onNewState(PlayerState.READY(PlaybackState.PAUSED))
        host.progressListener.onDurationUpdated(90_000)
        host.progressListener.onProgressUpdated(30_000)
        controls.findViewById<View>(R.id.play).performClick()
        // The click is debounced for 100 ms before it reaches the presenter.
        val end = System.currentTimeMillis() + 2_000
        // Polls for up to 2 s. Each pass runs what is queued on the paused main looper, then
        // sleeps 20 ms so real time passes for the debounce; the loop stops as soon as the host
        // records any state.
        while (host.states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Exactly one command is expected: the click on a paused player asks for PLAYING.
        assertEquals(listOf(PlaybackState.PLAYING), host.states)
        assertTrue(controls.findViewById<TextView>(R.id.totalTime).text.contains("01:30"))
        assertTrue(controls.findViewById<TextView>(R.id.currentTime).text.contains("00:30"))
    }
}
