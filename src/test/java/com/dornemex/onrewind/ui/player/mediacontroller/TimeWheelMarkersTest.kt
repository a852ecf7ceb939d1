package com.dornemex.onrewind.ui.player.mediacontroller

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.dornemex.onrewind.OnRewindTestSdk
import com.dornemex.onrewind.R
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.ui.OnRewindPlayerView
import com.dornemex.onrewind.ui.PlayerParameters
import com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView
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
 * The controller's time wheel in the SDK's player view, opened as the host opens it
 * (OnRewindTestSdk, PlayerParameters with the host's player): the event's markers, the marker
 * filter's choice and a seek to a marker.
 */
@RunWith(RobolectricTestRunner::class)
class TimeWheelMarkersTest {

    /** The host's player: a ten-minute replay; it records the seeks the SDK asks for. */
    private class HostPlayer : OnRewindPlayerWrapper {
        override val playerView = View(RuntimeEnvironment.getApplication())
        override val isPlaybackSpeedSupported = false
        override var playbackSpeed = 1f
        val seeks = mutableListOf<Long>()

        override fun setSource(streamUrl: String?, lastPositionInMillis: Long?, playWhenReady: Boolean?) = Unit
        override fun setPlaybackState(playbackState: PlaybackState) = Unit
        override fun seek(position: Long, callback: OnSeekCompletedListener) {
            seeks += position
            callback.onCompleted()
        }
        override fun goLive(callback: OnSeekCompletedListener) = callback.onCompleted()
        override fun retry() = Unit
        override fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?) {
            listener?.onDurationUpdated(600_000)
            listener?.onProgressUpdated(0)
        }
        override fun setOnPlayerStateListener(listener: OnPlayerStateListener?) = Unit
        override fun setOnVideoTracksListener(listener: OnVideoTracksListener?) = Unit
        override fun selectVideoTrack(videoTrack: VideoTrack) = Unit
        override fun setOnAudioTracksListener(listener: OnAudioTracksListener?) = Unit
        override fun selectAudioTrack(audioTrack: AudioTrack) = Unit
    }

    private val backend = OnRewindTestSdk.backend
    private val host = HostPlayer()

    /** A replay with the markers module: a home goal at 1:00 and an away shot at 2:00. */
    private fun open(eventId: String): OnRewindPlayerView {
        backend.serve(
            "/video-stats-service-api/events/$eventId/player",
            """{"id":"$eventId","name":"Lyon - Nantes","state":"replay","activatedModules":[1],
               "Video":{"id":"v1","url":"http://127.0.0.1:1/replay.m3u8","duration":600},
               "Challengers":[{"id":"c1","name":"Lyon","type":"team"},{"id":"c2","name":"Nantes","type":"team"}],
               "MarkerTypes":[{"id":"goal","name":"Goal","ico":"goal","SportId":"football"},{"id":"shot","name":"Shot","ico":"shot","SportId":"football"}],
               "Markers":[{"id":"m1","startTime":60,"endTime":70,"ChallengerId":"c1","MarkerTypeId":"goal"},
                          {"id":"m2","startTime":120,"endTime":130,"ChallengerId":"c2","MarkerTypeId":"shot"}],
               "Sport":{"id":"football","name":"soccer.league","timelineType":"double"}}"""
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = OnRewindPlayerView(activity, PlayerParameters.Builder().setEventId(eventId).setWrapper(host).build())
        view.requestControllerMode(MediaControllerMode.ENRICHED)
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

    private fun OnRewindPlayerView.wheel(): TimeWheelView? = findViewById(R.id.timewheelView)

    private fun TimeWheelView.markerIds() = markers.map { it.marker.id }.sorted()

    /** The marker filter's choices: its first page's items. */
    private fun OnRewindPlayerView.filterItems(): List<View> {
        val panel = findViewById<View>(R.id.markerFilterView)
        val page = panel.findViewById<RecyclerView>(R.id.pickerRecycler).getChildAt(0) as? ViewGroup ?: return emptyList()
        val grid = page.findViewById<RecyclerView>(R.id.pageRecycler)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    @Test
    fun `the event's markers are on the time wheel when the player opens, and the marker filter narrows them`() {
        val view = open("wheel-e1")
        waitFor { view.wheel()?.markers?.isNotEmpty() == true }
        assertEquals(listOf("m1", "m2"), view.wheel()!!.markerIds())

        view.findViewById<View>(R.id.timewheel_filter).performClick()
        waitFor { view.filterItems().any { it.findViewById<TextView>(R.id.text).text.toString() == "GOAL" } }
        view.filterItems().single { it.findViewById<TextView>(R.id.text).text.toString() == "GOAL" }.performClick()
        waitFor { view.filterItems().any { it.isActivated } }
        view.findViewById<View>(R.id.markerFilterView).findViewById<View>(R.id.submit).performClick()

        waitFor { view.wheel()!!.markerIds() == listOf("m1") }
        assertTrue("the filter closes", view.findViewById<View>(R.id.markerFilterView).visibility != View.VISIBLE)
    }

    @Test
    fun `a marker tapped on the time wheel seeks the host's player to it`() {
        val view = open("wheel-e2")
        waitFor { view.wheel()?.markers?.size == 2 }
        val wheel = view.wheel()!!
        wheel.onMarkerClickListener!!.onMarkerClicked(wheel.markers.single { it.marker.id == "m2" })
        waitFor { host.seeks.isNotEmpty() }
        assertEquals(listOf(120_000L), host.seeks)
    }
}
