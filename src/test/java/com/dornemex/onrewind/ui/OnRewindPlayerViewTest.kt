/*
 * Drives OnRewindPlayerView end to end under Robolectric: each test opens the view in a fresh
 * FragmentActivity with 1280×720 layout params and then reads what it shows. Events come from the
 * shared backend object, which each test fills with JSON per path before opening the view. Direct
 * videos come from a loopback HttpServer that serves a WAV clip generated in the test. A recording
 * HostPlayer shows what the SDK asks of a host's player and lets a test report player states back.
 * Network and player work run on other threads, so waitFor alternates between advancing the paused
 * main looper and sleeping in real time until a condition holds.
 */
package com.dornemex.onrewind.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import com.dornemex.onrewind.OnRewindTestSdk
import com.dornemex.onrewind.R
import com.dornemex.onrewind.chromecast.CastCompositePlayerView
import com.dornemex.onrewind.chromecast.CastOptionsProvider
import com.dornemex.onrewind.chromecast.OnRewindMediaRouteButton
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.ScreenMode
import com.google.android.exoplayer2.ui.PlayerView
import com.sun.net.httpserver.HttpServer
import androidx.core.view.descendants
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.time.Duration
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.ui.player.mediacontroller.controller.OnRewindControllerView
import com.dornemex.onrewind.ui.player.wrapper.OnAudioTracksListener
import com.dornemex.onrewind.ui.player.wrapper.OnPlayerStateListener
import com.dornemex.onrewind.ui.player.wrapper.OnProgressUpdateListener
import com.dornemex.onrewind.ui.player.wrapper.OnRewindPlayerWrapper
import com.dornemex.onrewind.ui.player.wrapper.OnSeekCompletedListener
import com.dornemex.onrewind.ui.player.wrapper.OnVideoTracksListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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
        /**
         * The view the SDK puts into its player container; the main-stream test walks up from it
         * to check where it was placed.
         */
        override val playerView = View(RuntimeEnvironment.getApplication())
        override val isPlaybackSpeedSupported = false
        override var playbackSpeed = 1f
        /**
         * Each stream URL passed to setSource, in order; tests wait for it to be non-empty as the
         * sign that playback started, then read the last entry.
         */
        val sources = mutableListOf<String?>()

        override fun setSource(streamUrl: String?, lastPositionInMillis: Long?, playWhenReady: Boolean?) {
            sources += streamUrl
        }
        /**
         * Playback states the SDK requested, in order; the picture-in-picture test waits for
         * PAUSED to be the last.
         */
        val requestedStates = mutableListOf<PlaybackState>()
        /**
         * The listener the SDK registered, kept so a test can report player states into the view
         * as the host would.
         */
        var stateListener: OnPlayerStateListener? = null

        override fun setPlaybackState(playbackState: PlaybackState) { requestedStates += playbackState }
        /**
         * Seeks and going live complete at once, so the SDK never waits on this host.
         */
        override fun seek(position: Long, callback: OnSeekCompletedListener) = callback.onCompleted()
        override fun goLive(callback: OnSeekCompletedListener) = callback.onCompleted()
        override fun retry() = Unit
        override fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?) = Unit
        override fun setOnPlayerStateListener(listener: OnPlayerStateListener?) { stateListener = listener }
        override fun setOnVideoTracksListener(listener: OnVideoTracksListener?) = Unit
        override fun selectVideoTrack(videoTrack: VideoTrack) = Unit
        override fun setOnAudioTracksListener(listener: OnAudioTracksListener?) = Unit
        override fun selectAudioTrack(audioTrack: AudioTrack) = Unit
    }

    /**
     * Opens an event by its id alone, played through the given host player.
     */
    private fun open(eventId: String, host: HostPlayer) = open(PlayerParameters.Builder().setEventId(eventId).setWrapper(host).build())

    private fun open(parameters: PlayerParameters): OnRewindPlayerView {
        // setup() takes the activity through create, start and resume before the view is built.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = OnRewindPlayerView(activity, parameters)
        // The fixed 1280×720 layout params give the view a definite size to lay out in.
        activity.setContentView(view, ViewGroup.LayoutParams(1280, 720))
        return view
    }

    /**
     * A direct video on the test's media server: a 40 s silent WAV file, made here once. It is shorter than
     * ExoPlayer's 50 s buffer, so the player never stops loading it while Robolectric's audio plays it out at once.
     */
    private fun directVideo(chromecast: Boolean = false): PlayerParameters {
        // PCM byte count: 8,000 samples a second × 2 bytes a sample × 40 s = 640,000 bytes, which
        // is the 40,000 ms duration the tests wait for.
        val data = 8_000 * 2 * 40
        // A standard 44-byte little-endian RIFF/WAVE header: the RIFF size is 36 + data; the fmt
        // chunk declares PCM, one channel, 8,000 Hz, 16,000 bytes a second and 2-byte frames of 16
        // bits; the data chunk follows. The samples are left at zero, which is silence.
        val wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVEfmt ".toByteArray()); putInt(16)
            putShort(1); putShort(1); putInt(8_000); putInt(16_000); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }.array()
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        val media = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/clip.wav") {
                // mediaServed is read on every request, so a test can flip it between tries; -1
                // tells HttpServer that the response has no body.
                if (mediaServed) it.sendResponseHeaders(200, wav.size.toLong()) else it.sendResponseHeaders(404, -1)
                // use closes the body, which ends the exchange, whichever answer was sent.
                it.responseBody.use { body -> if (mediaServed) body.write(wav) }
            }
            start()
        }
        // Registered so that stopServers shuts it down after the test.
        servers += media
        // The real port is read from the bound address, because the system chose it at start.
        val url = "http://127.0.0.1:${media.address.port}/clip.wav"
        // These parameters have no host wrapper, so the view plays the clip on its own ExoPlayer,
        // as the direct-video tests check.
        return PlayerParameters.Builder().setIsChromecastEnabled(chromecast)
            .setDirectVideoParams(PlayerParameters.DirectVideoParams.Builder().setVideoUrl(url).build()).build()
    }

    /**
     * Every media server a test starts, whether through directVideo or by hand.
     */
    private val servers = mutableListOf<HttpServer>()

    /** Whether the media server has the clip; without it, it answers 404. */
    private var mediaServed = true

    @After
    fun stopServers() = servers.forEach { it.stop(0) }

    /**
     * Collects every Progress the view reports from now on, through the view's single listener
     * property, so call it once per view.
     */
    private fun progressOf(view: OnRewindPlayerView) = mutableListOf<Progress>().also { list ->
        view.onProgressUpdateListener = object : OnRewindPlayerView.OnProgressUpdateListener {
            override fun onProgress(progress: Progress) { list += progress }
        }
    }

    /**
     * The only view of type T anywhere under the player container; single() fails the test if
     * there is none or more than one.
     */
    private inline fun <reified T : View> OnRewindPlayerView.shown(): T =
        findViewById<ViewGroup>(R.id.playerContainer).descendants.filterIsInstance<T>().single()

    /**
     * Each of up to 200 rounds advances the main looper by 25 ms. If the condition still fails,
     * the round sleeps 25 ms of real time so network and player threads can progress. This bounds
     * the wait at about 5 s on each clock, and the final assert reports "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue("timed out", condition())
    }

    private fun event(id: String, key: String = "main") =
        """{"id":"$id","name":"Lyon - Nantes","state":"liveOn","Streams":[{"id":"s-main","key":"$key","streamType":"main"}]}"""

    @Test
    fun `a second match opened after the first one left asks for its own event and plays its stream`() {
        // Each game id maps to its own event, whose stream key is the game id, so the played URL
        // shows which game's event was loaded.
        for (game in listOf("a", "b")) {
            backend.serve("/data-providers-service-api/acct/player/game-$game", """{"onrewindEventId":"game-e$game","vendorGameId":"game-$game"}""")
            backend.serve("/video-stats-service-api/events/game-e$game/player", event("game-e$game", key = "game-$game"))
        }
        // As the app's interactive player screen opens a match: its own activity and player, closed before the next match.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val first = HostPlayer()
        screen.get().setContentView(OnRewindPlayerView(screen.get(), PlayerParameters.Builder().setAccountKey("acct").setGameId("game-a").setWrapper(first).build()))
        waitFor { first.sources.isNotEmpty() }
        // The first screen is destroyed before the second view is built, so the two views never
        // run side by side.
        screen.pause().stop().destroy()

        val host = HostPlayer()
        open(PlayerParameters.Builder().setAccountKey("acct").setGameId("game-b").setWrapper(host).build())
        waitFor { host.sources.isNotEmpty() }
        assertEquals("http://127.0.0.1:1/live/game-b/index.m3u8", host.sources.last())
        // Both the game lookup and the event request for game-b must have reached the backend; on
        // failure the message lists every request.
        assertTrue(backend.requests.toString(), "/data-providers-service-api/acct/player/game-b" in backend.requests)
        assertTrue(backend.requests.toString(), "/video-stats-service-api/events/game-eb/player" in backend.requests)
    }

    @Test
    fun `an opened event shows the player over the host's player with its main stream`() {
        backend.serve("/video-stats-service-api/events/view-e1/player", event("view-e1"))
        val host = HostPlayer()
        val view = open("view-e1", host)
        val canGoPip = mutableListOf<Boolean>()
        // Records each change in whether picture-in-picture is allowed.
        view.onPlayerCanGoPictureInPictureListener = object : OnRewindPlayerView.OnPlayerCanGoPictureInPictureListener {
            override fun onChange(canGo: Boolean) { canGoPip += canGo }
        }

        val scenes = view.findViewById<ViewAnimator>(R.id.viewSwitcher)
        // In the scene switcher these tests read child 3 as the player, 2 as the placeholder and 1
        // as the error screen.
        waitFor { scenes.displayedChild == 3 && host.sources.isNotEmpty() }
        assertEquals("http://127.0.0.1:1/live/main/index.m3u8", host.sources.last())
        // Climbs the parent chain from the host's view; reaching null means the view is not under
        // the player container.
        var parent = host.playerView.parent
        while (parent != null && parent !== view.findViewById<View>(R.id.playerContainer)) parent = parent.parent
        assertTrue("the host's player is shown in the player's container", parent != null)
        // Exactly one change was reported, and it allowed picture-in-picture.
        assertEquals(listOf(true), canGoPip)
    }

    @Test
    fun `a failed load shows the error screen, and retry opens the event once it is there`() {
        val host = HostPlayer()
        val view = open("view-e2", host)
        val scenes = view.findViewById<ViewAnimator>(R.id.viewSwitcher)
        // Nothing is served yet for view-e2, so the load fails and the error scene shows with a
        // non-empty message.
        waitFor { scenes.displayedChild == 1 }
        assertTrue(view.findViewById<TextView>(R.id.errorMessage).text.isNotEmpty())

        // The event is served before the click, so the retried load succeeds.
        backend.serve("/video-stats-service-api/events/view-e2/player", event("view-e2"))
        view.findViewById<View>(R.id.retry).performClick()
        waitFor { scenes.displayedChild == 3 }
    }

    @Test
    fun `without a host player the video plays through the SDK's own ExoPlayer from the media server`() {
        val view = open(directVideo())
        val progress = progressOf(view)

        // A progress update with a duration of 40,000 ms shows that the clip's header was read
        // from the media server.
        waitFor { progress.any { it.duration == 40_000L } }
        val player = view.shown<PlayerView>().player!!
        assertEquals(40_000L, player.duration)
        assertTrue("the player was asked to play", player.playWhenReady)
    }

    @Test
    fun `a video paused on the SDK's own ExoPlayer stays paused when the app comes back from the background`() {
        // The media server holds the clip back, so the player is still loading it when paused.
        val held = CountDownLatch(1)
        val media = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Each request blocks on the latch until the finally block releases it and then gets a
            // 404, so the player is still loading while the test runs.
            createContext("/clip.wav") { held.await(); it.sendResponseHeaders(404, -1); it.close() }
            start()
        }
        servers += media
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val video = PlayerParameters.DirectVideoParams.Builder().setVideoUrl("http://127.0.0.1:${media.address.port}/clip.wav").build()
            val view = OnRewindPlayerView(activity.get(), PlayerParameters.Builder().setDirectVideoParams(video).build())
            activity.get().setContentView(view, ViewGroup.LayoutParams(1280, 720))
            fun player() = view.shown<PlayerView>().player
            // The local player exists and has been asked to play.
            waitFor { player()?.playWhenReady == true }

            // As the system does, the action's intent is sent as it is now: the view's own PiP updates (a loading video offers
            // play) rewrite the one PendingIntent, and Robolectric's send() would deliver that rewritten intent.
            val pause = view.buildPipParamsForPlayback(PlaybackState.PLAYING).actions.single().actionIntent
            // Broadcasts the intent saved when the PendingIntent was made, rather than the
            // PendingIntent itself.
            activity.get().sendBroadcast(Intent(shadowOf(pause).savedIntent))
            waitFor { player()?.playWhenReady == false }
            // Kept so the player built after the activity returns can be told apart from it.
            val paused = player()
            // Stopping and then restarting takes the activity to the background and back to
            // resumed.
            activity.pause().stop()
            activity.restart().start().resume()
            // Waits for the view to build a new player; that new player is the one whose play
            // request is checked.
            waitFor { player().let { it != null && it !== paused } }

            assertFalse("the player was not asked to play", player()!!.playWhenReady)
        } finally {
            // Releases any blocked request so the server's handler threads can finish.
            held.countDown()
        }
    }

    @Test
    fun `a video that fails on the SDK's own ExoPlayer shows the controller's error, and its retry plays the video once it is there`() {
        // Set before the view opens, so the first request already gets a 404.
        mediaServed = false
        val view = open(directVideo())
        val progress = progressOf(view)
        // The playback error view inside the controller, or null while no controller is shown.
        fun error() = view.findViewById<ViewGroup>(R.id.playerContainer).descendants.filterIsInstance<OnRewindControllerView>()
            .firstOrNull()?.findViewById<View>(R.id.playbackErrorView)
        waitFor { error()?.isShown == true }
        // Ten seconds of looper time give any timed dismissal of the error the chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue("the error stays until the user acts", error()!!.isShown)
        val retry = error()!!.findViewById<View>(R.id.retry)
        assertTrue("retry is offered", retry.isShown)

        // The clip is served from now on, so the retried load succeeds.
        mediaServed = true
        retry.performClick()
        // Done once the clip's duration has arrived and the error view is hidden.
        waitFor { progress.any { it.duration == 40_000L } && !error()!!.isShown }
        assertTrue("the player was asked to play", view.shown<PlayerView>().player!!.playWhenReady)
    }

    @Test
    fun `with Chromecast enabled the controller offers the cast button over the local ExoPlayer`() {
        // The app's own options provider is a managed peer that answers nothing here: the host names the SDK's.
        val app = RuntimeEnvironment.getApplication()
        // Writes the SDK's cast options provider class into the app's manifest metadata, so the
        // cast framework builds its options from that provider.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
            .putString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME", CastOptionsProvider::class.java.name)
        val view = open(directVideo(chromecast = true))
        val progress = progressOf(view)

        waitFor { progress.any { it.duration == 40_000L } }
        // Exactly one cast composite view sits under the container; it holds one PlayerView, and
        // its cast overlay is hidden while playback is local.
        val cast = view.shown<CastCompositePlayerView>()
        assertEquals(1, cast.descendants.filterIsInstance<PlayerView>().count())
        assertEquals(View.GONE, cast.findViewById<View>(R.id.castOverlay).visibility)
        // A single route button is added among the controller's custom actions.
        assertEquals(1, view.findViewById<ViewGroup>(R.id.customActionsContainer).descendants.filterIsInstance<OnRewindMediaRouteButton>().count())
    }

    @Test
    fun `the picture-in-picture window's pause action pauses the player and offers play`() {
        backend.serve("/video-stats-service-api/events/view-e5/player", event("view-e5"))
        val host = HostPlayer()
        val view = open("view-e5", host)
        // Waits until the SDK has registered its state listener and set the source.
        waitFor { host.stateListener != null && host.sources.isNotEmpty() }
        // Reports playing as the host would, then runs the main-thread work this posts.
        host.stateListener!!.onNewState(PlayerState.Ready(PlaybackState.PLAYING))
        shadowOf(Looper.getMainLooper()).idle()

        val pause = view.buildPipParamsForPlayback(PlaybackState.PLAYING).actions.single()
        assertEquals("Pause", pause.title)
        // Sends the PendingIntent itself; the test then waits for the view to ask the host for
        // PAUSED.
        pause.actionIntent.send()
        waitFor { host.requestedStates.lastOrNull() == PlaybackState.PAUSED }
        // For PAUSED, the single action becomes Play.
        assertEquals("Play", view.buildPipParamsForPlayback(PlaybackState.PAUSED).actions.single().title)
    }

    @Test
    fun `an event with nothing to play shows its placeholder, closable in fullscreen`() {
        // The event is liveOff, has a placeholder and has no Streams, so the view shows the
        // placeholder text instead of a player.
        backend.serve(
            "/video-stats-service-api/events/view-e4/player",
            """{"id":"view-e4","name":"Lyon - Nantes","state":"liveOff","placeholder":{"text":"Kick-off at 21:00"}}"""
        )
        val view = open("view-e4", HostPlayer())
        // In NORMAL controller mode and before fullscreen, the placeholder's close button is
        // hidden.
        view.requestControllerMode(MediaControllerMode.NORMAL)
        val scenes = view.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { scenes.displayedChild == 2 }
        assertEquals("Kick-off at 21:00", view.findViewById<TextView>(R.id.placeholderText).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.closePlaceholder).visibility)

        val exits = mutableListOf<Unit>()
        view.setExitEnrichModeHandler(object : OnRewindPlayerView.ExitEnrichModeHandler {
            override fun onExitRequested() { exits += Unit }
        })
        // Fullscreen shows the close button, and clicking it must reach the exit handler.
        view.requestScreenMode(ScreenMode.FULLSCREEN)
        waitFor { view.findViewById<View>(R.id.closePlaceholder).isShown }
        view.findViewById<View>(R.id.closePlaceholder).performClick()
        waitFor { exits.isNotEmpty() }
    }

    /** The SDK starts once a process, on this backend. */
    private val backend = OnRewindTestSdk.backend
}
