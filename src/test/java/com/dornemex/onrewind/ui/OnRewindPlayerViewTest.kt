package com.dornemex.onrewind.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import com.dornemex.onrewind.OnRewindTestSdk
import com.dornemex.onrewind.R
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.ui.player.wrapper.OnAudioTracksListener
import com.dornemex.onrewind.ui.player.wrapper.OnPlayerStateListener
import com.dornemex.onrewind.ui.player.wrapper.OnProgressUpdateListener
import com.dornemex.onrewind.ui.player.wrapper.OnRewindPlayerWrapper
import com.dornemex.onrewind.ui.player.wrapper.OnSeekCompletedListener
import com.dornemex.onrewind.ui.player.wrapper.OnVideoTracksListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's player view, as the host opens it: OnRewind initialised against the backend stand-in
 * (OnRewindTestSdk), then an event opened with PlayerParameters and the host's own player.
 */
@RunWith(RobolectricTestRunner::class)
class OnRewindPlayerViewTest {

    /** The host's player: it records the streams the SDK hands it. */
    private class HostPlayer : OnRewindPlayerWrapper {
        override val playerView = View(RuntimeEnvironment.getApplication())
        override val isPlaybackSpeedSupported = false
        override var playbackSpeed = 1f
        val sources = mutableListOf<String?>()

        override fun setSource(streamUrl: String?, lastPositionInMillis: Long?, playWhenReady: Boolean?) {
            sources += streamUrl
        }
        override fun setPlaybackState(playbackState: PlaybackState) = Unit
        override fun seek(position: Long, callback: OnSeekCompletedListener) = callback.onCompleted()
        override fun goLive(callback: OnSeekCompletedListener) = callback.onCompleted()
        override fun retry() = Unit
        override fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?) = Unit
        override fun setOnPlayerStateListener(listener: OnPlayerStateListener?) = Unit
        override fun setOnVideoTracksListener(listener: OnVideoTracksListener?) = Unit
        override fun selectVideoTrack(videoTrack: VideoTrack) = Unit
        override fun setOnAudioTracksListener(listener: OnAudioTracksListener?) = Unit
        override fun selectAudioTrack(audioTrack: AudioTrack) = Unit
    }

    private fun open(eventId: String, host: HostPlayer): OnRewindPlayerView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = OnRewindPlayerView(activity, PlayerParameters.Builder().setEventId(eventId).setWrapper(host).build())
        activity.setContentView(view, ViewGroup.LayoutParams(1280, 720))
        return view
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue("timed out", condition())
    }

    private fun event(id: String) =
        """{"id":"$id","name":"Lyon - Nantes","state":"liveOn","Streams":[{"id":"s-main","key":"main","streamType":"main"}]}"""

    @Test
    fun `an opened event shows the player over the host's player with its main stream`() {
        backend.serve("/video-stats-service-api/events/view-e1/player", event("view-e1"))
        val host = HostPlayer()
        val view = open("view-e1", host)
        val canGoPip = mutableListOf<Boolean>()
        view.onPlayerCanGoPictureInPictureListener = object : OnRewindPlayerView.OnPlayerCanGoPictureInPictureListener {
            override fun onChange(canGo: Boolean) { canGoPip += canGo }
        }

        val scenes = view.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { scenes.displayedChild == 3 && host.sources.isNotEmpty() }
        assertEquals("http://127.0.0.1:1/live/main/index.m3u8", host.sources.last())
        var parent = host.playerView.parent
        while (parent != null && parent !== view.findViewById<View>(R.id.playerContainer)) parent = parent.parent
        assertTrue("the host's player is shown in the player's container", parent != null)
        assertEquals(listOf(true), canGoPip)
    }

    @Test
    fun `a failed load shows the error screen, and retry opens the event once it is there`() {
        val host = HostPlayer()
        val view = open("view-e2", host)
        val scenes = view.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { scenes.displayedChild == 1 }
        assertTrue(view.findViewById<TextView>(R.id.errorMessage).text.isNotEmpty())

        backend.serve("/video-stats-service-api/events/view-e2/player", event("view-e2"))
        view.findViewById<View>(R.id.retry).performClick()
        waitFor { scenes.displayedChild == 3 }
    }

    /** The SDK starts once a process, on this backend. */
    private val backend = OnRewindTestSdk.backend
}
