/*
 * Drives the SDK's player view end to end under Robolectric. Each test serves an event as JSON
 * from the test backend, opens the view in a fresh FragmentActivity with a recording host player,
 * taps real views and waits for the effects. waitFor pumps the main looper and polls, so work that
 * finishes on other threads can post back. Results are read from the host player's recorded calls,
 * the texts on screen, the backend's request log or an analytics listener. Small helpers find
 * views by id, flatten a subtree's texts and locate picker and settings rows.
 */
package com.dornemex.onrewind.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.OnRewind
import com.dornemex.onrewind.OnRewindTestSdk
import com.dornemex.onrewind.R
import com.dornemex.onrewind.analytics.OnRewindEventListener
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.ui.player.mediacontroller.controller.OnRewindControllerView
import com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView
import com.dornemex.onrewind.ui.player.wrapper.OnAudioTracksListener
import com.dornemex.onrewind.ui.player.wrapper.OnPlayerStateListener
import com.dornemex.onrewind.ui.player.wrapper.OnProgressUpdateListener
import com.dornemex.onrewind.ui.player.wrapper.OnRewindPlayerWrapper
import com.dornemex.onrewind.ui.player.wrapper.OnSeekCompletedListener
import com.dornemex.onrewind.ui.player.wrapper.OnVideoTracksListener
import com.dornemex.onrewind.ui.stats.handball.HandballStatsViewModel
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The jobs of the SDK's player view in enriched mode, opened as the host opens it
 * (OnRewindTestSdk, PlayerParameters with the host's player): the controller's time wheel with the
 * event's markers and the marker filter, the period selector, the settings, the tutorial and the
 * stats beside the minimised player, fullscreen, and the matchcast camera picker.
 */
@RunWith(RobolectricTestRunner::class)
class OnRewindPlayerJobsTest {

    /** The host's player: a ten-minute replay in two qualities, the first playing; it records what the SDK asks of it. */
    private class HostPlayer : OnRewindPlayerWrapper {
        /**
         * A plain View from the application context serves as the surface the SDK is handed.
         */
        override val playerView = View(RuntimeEnvironment.getApplication())
        override val isPlaybackSpeedSupported = true
        /**
         * Mutable so the SDK can set it; the settings test waits for it to become 1.5f.
         */
        override var playbackSpeed = 1f
        /**
         * Positions in milliseconds, in the order the SDK seeks.
         */
        val seeks = mutableListOf<Long>()
        /**
         * The second track is 640x360, the one the settings test picks as 360p.
         */
        val videoTracks = listOf(VideoTrack("hd", 1280, 720, 3_000_000, false), VideoTrack("sd", 640, 360, 800_000, false))
        val selectedVideoTracks = mutableListOf<VideoTrack>()
        /**
         * Every stream URL handed to setSource, in order; the matchcast test reads the last one.
         */
        val sources = mutableListOf<String?>()

        override fun setSource(streamUrl: String?, lastPositionInMillis: Long?, playWhenReady: Boolean?) {
            sources += streamUrl
        }
        override fun setPlaybackState(playbackState: PlaybackState) = Unit
        override fun seek(position: Long, callback: OnSeekCompletedListener) {
            seeks += position
            // Completes at once, on the caller's thread, so the SDK sees every seek finished
            // immediately.
            callback.onCompleted()
        }
        override fun goLive(callback: OnSeekCompletedListener) = callback.onCompleted()
        override fun retry() = Unit
        override fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?) {
            // 600_000 ms is ten minutes, matching the 600-second video in the served event;
            // progress starts at zero.
            listener?.onDurationUpdated(600_000)
            listener?.onProgressUpdated(0)
        }
        override fun setOnPlayerStateListener(listener: OnPlayerStateListener?) = Unit
        override fun setOnVideoTracksListener(listener: OnVideoTracksListener?) {
            // Tracks are announced as soon as a listener is set, with the first one reported as
            // selected.
            listener?.onVideoTracksAvailable(videoTracks)
            listener?.onVideoTrackSelected(videoTracks[0])
        }
        override fun selectVideoTrack(videoTrack: VideoTrack) {
            selectedVideoTracks += videoTrack
        }
        override fun setOnAudioTracksListener(listener: OnAudioTracksListener?) = Unit
        override fun selectAudioTrack(audioTrack: AudioTrack) = Unit
    }

    /**
     * One backend for all tests: serve maps a path to a response, and requests records the paths
     * asked for.
     */
    private val backend = OnRewindTestSdk.backend
    private val host = HostPlayer()

    /**
     * A football replay (or an event in the given state) with the markers, settings and stats modules (or the given ones),
     * played by the test's host player (or the given one, as each view holds its own):
     * a home goal at 1:00, an away shot at 2:00 and the second half from 45:00.
     */
    private fun open(eventId: String, sport: String = "soccer.league", extra: String = "", modules: String = "1,2,3,5", state: String = "replay", player: HostPlayer = host): OnRewindPlayerView {
        // Marker times are in seconds and reach the host in milliseconds: m2 at 120 becomes a
        // 120_000 seek, and p2 at 300 a 300_000 seek. p2's marker type is marked main, so it shows
        // up as a period rather than on the wheel.
        backend.serve(
            "/video-stats-service-api/events/$eventId/player",
            """{"id":"$eventId","name":"Lyon - Nantes","state":"$state","activatedModules":[$modules],
               "Video":{"id":"v1","url":"http://127.0.0.1:1/replay.m3u8","duration":600},
               "Challengers":[{"id":"c1","name":"Lyon","type":"team","providerId":"h"},{"id":"c2","name":"Nantes","type":"team","providerId":"a"}],
               "MarkerTypes":[{"id":"goal","name":"Goal","ico":"goal","SportId":"f"},{"id":"shot","name":"Shot","ico":"shot","SportId":"f"},
                              {"id":"h2","name":"2nd half","ico":"half","SportId":"f","isMain":true,"startGameMinute":45,"endGameMinute":90}],
               "Markers":[{"id":"m1","startTime":60,"endTime":70,"ChallengerId":"c1","MarkerTypeId":"goal"},
                          {"id":"m2","startTime":120,"endTime":130,"ChallengerId":"c2","MarkerTypeId":"shot"},
                          {"id":"p2","startTime":300,"endTime":600,"MarkerTypeId":"h2"}],
               "Sport":{"id":"f","name":"$sport","timelineType":"double"}$extra}"""
        )
        // setup() takes the activity through create, start and resume, so the view attaches to a
        // live window.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = OnRewindPlayerView(activity, PlayerParameters.Builder().setEventId(eventId).setWrapper(player).build())
        // Enriched mode is requested before the view is added to the activity.
        view.requestControllerMode(MediaControllerMode.ENRICHED)
        // A fixed 1280x720 size gives the layout real bounds, which the error test measures.
        activity.setContentView(view, ViewGroup.LayoutParams(1280, 720))
        return view
    }

    /**
     * Up to 200 rounds of idling plus a 25 ms sleep, about five seconds; the final assertTrue
     * rechecks the condition and puts what() in the failure message.
     */
    private fun waitFor(what: () -> Any? = { null }, condition: () -> Boolean) {
        repeat(200) {
            // Runs the tasks posted to the main looper so UI updates apply before the condition is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue("timed out: ${what()}", condition())
    }

    /** A button of the player's own controller, not of the tutorial overlay. */
    private fun OnRewindPlayerView.controls(id: Int): View? =
        descendants.filterIsInstance<OnRewindControllerView>().firstOrNull()?.findViewById(id)

    private fun OnRewindPlayerView.wheel(): TimeWheelView? = findViewById(R.id.timewheelView)

    /**
     * Sorted so the comparison does not depend on the order the wheel holds them.
     */
    private fun TimeWheelView.markerIds() = markers.map { it.marker.id }.sorted()

    /**
     * Casts without checking, so it only works on a ViewGroup.
     */
    private fun View.children(): List<View> = (this as ViewGroup).let { group -> (0 until group.childCount).map { group.getChildAt(it) } }

    /**
     * Walks the subtree depth first and collects the text of each TextView; other leaf views
     * contribute nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children().flatMap { it.texts() }
        else -> emptyList()
    }

    /** The choices on the first page of a picker panel (marker filter, period selector). */
    private fun OnRewindPlayerView.pickerItems(panel: Int): List<View> {
        // The outer recycler holds pages and only its first child is read; an unbound page gives
        // an empty list, so callers can poll before it exists.
        val page = findViewById<View>(panel).findViewById<RecyclerView>(R.id.pickerRecycler).getChildAt(0) ?: return emptyList()
        // Only rows the page recycler has attached are returned.
        return page.findViewById<RecyclerView>(R.id.pageRecycler).children()
    }

    private fun OnRewindPlayerView.tap(panel: Int, text: String) {
        // Waits until a row with the text is bound; single then fails if the text appears in more
        // than one row.
        waitFor { pickerItems(panel).any { text in it.texts() } }
        pickerItems(panel).single { text in it.texts() }.performClick()
    }

    /** Taps the row of a settings list that shows [text]. */
    private fun OnRewindPlayerView.tapSetting(list: Int, text: String) {
        // Rows are fetched again on every call because the recycler rebinds them as the list
        // changes.
        fun rows() = findViewById<View>(R.id.settingsView).findViewById<RecyclerView>(list).children()
        // On timeout the message lists each row's texts and whether the settings panel is shown.
        waitFor({ "$text not in ${rows().map { it.texts() }}, settings shown: ${findViewById<View>(R.id.settingsView).isShown}" }) { rows().any { text in it.texts() } }
        rows().first { text in it.texts() }.performClick()
    }

    @Test
    fun `the event's markers are on the time wheel when the player opens, and the marker filter narrows them`() {
        val view = open("wheel-e1")
        // The wheel fills in after the event loads, so the markers are awaited first.
        waitFor { view.wheel()?.markers?.isNotEmpty() == true }
        // Only m1 and m2 are on the wheel; the period marker p2 is not.
        assertEquals(listOf("m1", "m2"), view.wheel()!!.markerIds())

        view.findViewById<View>(R.id.timewheel_filter).performClick()
        // The picker shows the marker type name in upper case.
        view.tap(R.id.markerFilterView, "GOAL")
        // A row turns activated when chosen, and only then is the filter submitted.
        waitFor { view.pickerItems(R.id.markerFilterView).any { it.isActivated } }
        view.findViewById<View>(R.id.markerFilterView).findViewById<View>(R.id.submit).performClick()

        // After submitting, only the goal marker m1 is left.
        waitFor { view.wheel()!!.markerIds() == listOf("m1") }
        assertTrue("the filter closes", view.findViewById<View>(R.id.markerFilterView).visibility != View.VISIBLE)
    }

    @Test
    fun `a marker tapped on the time wheel seeks the host's player to it`() {
        val view = open("wheel-e2")
        waitFor { view.wheel()?.markers?.size == 2 }
        val wheel = view.wheel()!!
        // The listener is called directly with m2's wheel entry rather than through a touch on the
        // wheel.
        wheel.onMarkerClickListener!!.onMarkerClicked(wheel.markers.single { it.marker.id == "m2" })
        waitFor { host.seeks.isNotEmpty() }
        assertEquals(listOf(120_000L), host.seeks)
    }

    @Test
    fun `a period chosen in the period selector seeks the host's player to its start`() {
        val view = open("periods-e1")
        // The periods button stays hidden until the event's periods are known.
        waitFor { view.findViewById<View>(R.id.timewheel_periods)?.visibility == View.VISIBLE }
        view.findViewById<View>(R.id.timewheel_periods).performClick()
        view.tap(R.id.periodSelector, "2ND HALF")
        waitFor { host.seeks.isNotEmpty() }
        // p2 starts at 300 s, so the host is asked to seek to 300_000 ms.
        assertEquals(listOf(300_000L), host.seeks)
    }

    @Test
    fun `settings hand the chosen speed and quality to the host's player`() {
        val view = open("settings-e1")
        waitFor { view.findViewById<View>(R.id.settings)?.visibility == View.VISIBLE }
        view.findViewById<View>(R.id.settings).performClick()
        val context = view.context
        // The row label comes from the SDK's resources, so the test follows the string rather than
        // copying it.
        view.tapSetting(R.id.settingsRecycler, context.getString(R.string.onrewind_settings_video_speed))
        view.tapSetting(R.id.settingsItemsRecycler, "1.5x")
        // Choosing 1.5x sets the host player's playbackSpeed, the same field the HostPlayer
        // exposes.
        waitFor { host.playbackSpeed == 1.5f }

        view.tapSetting(R.id.settingsRecycler, context.getString(R.string.onrewind_settings_video_quality))
        view.tapSetting(R.id.settingsItemsRecycler, "360p")
        // The 360p row maps to the sd track, which is handed to selectVideoTrack.
        waitFor { host.selectedVideoTracks.lastOrNull()?.id == "sd" }
    }

    @Test
    fun `the tutorial opens by itself on the event's unseen screens until skipped, and the settings' tutorial reset brings them back`() {
        val view = open("tutorial-e1", modules = "3,4")
        val tutorial = view.findViewById<View>(R.id.tutorial2)
        val intro = view.context.getString(R.string.onrewind_tutorial_page_title_intro)
        // The tutorial counts as opened when the overlay is shown on its intro title; on timeout
        // the overlay's texts are reported.
        fun opensByItself() = waitFor({ tutorial.texts() }) { tutorial.isShown && tutorial.findViewById<TextView>(R.id.title).text.toString() == intro }
        opensByItself()
        // Skipping hides the overlay, and it stays hidden until the reset below.
        tutorial.findViewById<View>(R.id.skipTutorial).performClick()
        waitFor { !tutorial.isShown }

        view.findViewById<View>(R.id.settings).performClick()
        // The tutorial row in the settings resets the watched screens, and the overlay opens again
        // with no further input.
        view.tapSetting(R.id.settingsRecycler, "TUTORIAL")
        opensByItself()
    }

    @Test
    fun `the stats of a handball event show the handball game beside the player, and their back button closes them`() {
        // The game stats for game hb1; the event's options name that game below.
        backend.serve(
            "/stats/games/hb1?type=game",
            """{"score":{"data":[{"id":"h","name":"Lyon","value":25},{"id":"a","name":"Nantes","value":23}]},"totalshots":{"data":[40,42]}}"""
        )
        val view = open(
            "stats-e1", sport = "handball.league",
            extra = ""","stats":{"url":"${backend.baseUrl}stats/"},"options":{"opta":{"gameId":"hb1"}}"""
        )
        waitFor { view.controls(R.id.stats)?.visibility == View.VISIBLE }
        view.controls(R.id.stats)!!.performClick()
        val stats = view.findViewById<View>(R.id.statsView)
        // 25 comes from the score and 42 from the shot totals, so both sections have been drawn.
        waitFor { stats.visibility == View.VISIBLE && "25" in stats.texts() && "42" in stats.texts() }

        // get with a key returns the instance already stored under that key in the activity's
        // store; the key is rebuilt from vmKey and the class name to reach the panel's view model.
        val panel = ViewModelProvider(view.activityAttachedTo as FragmentActivity)
            .get("${view.vmKey}:${HandballStatsViewModel::class.java.canonicalName}", HandballStatsViewModel::class.java)
        panel.storeState.backButton!!.click()
        // Both the stats and the restore button are gone, so the player is no longer minimised.
        waitFor { !stats.isShown && !view.findViewById<View>(R.id.restorePlayer).isShown }
    }

    @Test
    fun `a football event's lineups are a list with the lineups module alone, and a field where the event offers the map`() {
        // One team with a 4-4-2 tactic, a coach and a single starter; shortName is the first three
        // letters of the name.
        fun team(id: String, name: String) = """{"id":"$id","name":"$name","shortName":"${name.take(3)}","tactic":"4-4-2","coach":{"name":"C$id","firstName":"F"},
            "startup":[{"name":"P$id","numShirt":9,"xPos":50,"yPos":50,"yellowCards":"false"}],"substitutes":[]}"""
        backend.serve("/stats/games/lu1?type=lineup", """{"teams":[${team("h", "Lyon")},${team("a", "Nantes")}]}""")
        // Two events for the same game with different module lists; each gets its own host player,
        // as each view holds its own.
        for ((eventId, modules) in listOf("lineups-e1" to "2,7", "lineups-e2" to "2,8")) {
            val view = open(eventId, modules = modules, player = HostPlayer(), extra = ""","stats":{"url":"${backend.baseUrl}stats/"},"options":{"opta":{"gameId":"lu1"}}""")
            waitFor { view.controls(R.id.stats)?.visibility == View.VISIBLE }
            view.controls(R.id.stats)!!.performClick()
            val stats = view.findViewById<View>(R.id.statsView)
            // Waits for the lineups page and the tactic text; on timeout it reports the texts and
            // the stats requests made.
            waitFor({ "${stats.texts()} ${backend.requests.filter { "stats" in it }}" }) { stats.findViewById<View>(R.id.lineupsPageContent)?.isShown == true && "4-4-2" in stats.texts() }
            // The field view must be shown only for the event with modules 2,8; the event id is
            // the failure message.
            assertEquals(eventId, modules == "2,8", stats.findViewById<View>(R.id.lineupView)?.isShown == true)
        }
    }

    @Test
    fun `an event without opta ids asks the stats backend for none of the ids of the event opened before it`() {
        val stats = ""","stats":{"url":"${backend.baseUrl}stats/"}"""
        // Each open uses a new host player and taps the stats button as soon as it shows.
        fun openStats(eventId: String, extra: String): OnRewindPlayerView = open(eventId, modules = "2,5,9,10", player = HostPlayer(), extra = stats + extra).apply {
            waitFor { controls(R.id.stats)?.visibility == View.VISIBLE }
            controls(R.id.stats)!!.performClick()
        }
        // The first event names game opta-g1 and competition comp-1.
        openStats("ids-e1", ""","options":{"opta":{"gameId":"opta-g1"}},"Round":{"Competition":{"providerId":"comp-1"}}""")
        waitFor({ backend.requests }) { "/stats/games/opta-g1?type=game" in backend.requests }
        // Requests made so far are counted, so the checks below only see what the second event
        // asked for.
        val before = backend.requests.size

        // The second event has no game id and a different competition.
        openStats("ids-e2", ""","Round":{"Competition":{"providerId":"comp-2"}}""")
        fun asked() = backend.requests.drop(before).filter { it.startsWith("/stats/") }
        // Waits until the second event has asked for both game stats and results before checking
        // them.
        waitFor({ asked() }) { asked().any { it.startsWith("/stats/games/") } && asked().any { it.startsWith("/stats/results") } }
        // None of the first event's game id, competition id or home team id may appear in the
        // second event's requests.
        assertTrue("${asked()}", asked().none { "opta-g1" in it || "comp-1" in it || "teamIds=h" in it })
    }

    @Test
    fun `the stats of a cycling event show each ranking as a tab with its riders or teams, and the host hears the cycling event`() {
        // Only the event's own competition is answered.
        backend.serve(
            "/stats/standings?competitionId=tour-1",
            """[{"stageId":"s1","stageName":"General","rankingType":"individual","groups":[{"groupId":"g1","groupName":"Stage 1",
                 "standings":[{"id":"r1","name":"Rider One","number":11,"team":"Blue Team","position":1,"time":"4h02'"}]}]},
                {"stageId":"s2","stageName":"Teams","rankingType":"team","groups":[{"groupId":"g2","groupName":"Stage 1",
                 "standings":[{"id":"t1","name":"Red Team","position":1,"time":"12h10'"}]}]}]"""
        )
        // A thread-safe list, because it is read inside waitFor while the listener appends to it.
        val heard = CopyOnWriteArrayList<AnalyticsEvent>()
        val listener = object : OnRewindEventListener { override fun onEvent(event: AnalyticsEvent) { heard += event } }
        // Matches cycling stats events whose general_type_page parameter names the given ranking.
        fun heardRanking(name: String) = heard.any { (it as? AnalyticsEvent.Stats.Cycling)?.event?.params?.get("general_type_page") == name }
        // The listener is registered on OnRewind itself and removed in the finally block, so later
        // tests don't hear it.
        OnRewind.addEventListener(listener)
        try {
            val view = open(
                "cycling-e1", sport = "cycling.tour",
                extra = ""","stats":{"url":"${backend.baseUrl}stats/"},"options":{"opta":{"gameId":"tour-g1"}},"Round":{"Competition":{"providerId":"tour-1"}}"""
            )
            waitFor { view.controls(R.id.stats)?.visibility == View.VISIBLE }
            view.controls(R.id.stats)!!.performClick()
            val stats = view.findViewById<ViewGroup>(R.id.statsView)
            // The rider's team is shown in upper case while the rider's name keeps its case.
            waitFor({ stats.texts() }) { listOf("General", "Teams", "Rider One", "BLUE TEAM", "4h02'").all { it in stats.texts() } }
            waitFor({ heard }) { heardRanking("General") }

            // Tapping the Teams tab text; single fails if that text appears more than once.
            stats.descendants.filterIsInstance<TextView>().single { it.text == "Teams" }.performClick()
            // Switching tabs replaces the rider rows with the team rows.
            waitFor({ stats.texts() }) { "RED TEAM" in stats.texts() && "12h10'" in stats.texts() && "Rider One" !in stats.texts() }
            waitFor({ heard }) { heardRanking("Teams") }
        } finally {
            OnRewind.removeEventListener(listener)
        }
    }

    @Test
    fun `a cycling event whose standings fail to load shows the stats error beside the minimised player`() {
        // The standings path under stats-down answers with status 503.
        backend.serve("/stats-down/standings", """{"message":"unavailable"}""", status = 503)
        val view = open("cycling-e2", sport = "cycling.tour", extra = ""","stats":{"url":"${backend.baseUrl}stats-down/"}""")
        waitFor { view.controls(R.id.stats)?.visibility == View.VISIBLE }
        view.controls(R.id.stats)!!.performClick()
        val stats = view.findViewById<ViewGroup>(R.id.statsView)
        val message = view.context.getString(R.string.onrewind_playback_error_default_message)
        // The error is shown in the swipe-refresh layout with the default playback error message;
        // on timeout the standings requests are reported.
        waitFor({ "${stats.texts()} ${backend.requests.filter { "standings" in it }}" }) { stats.findViewById<View>(R.id.swipeRefreshLayout)?.isShown == true && message in stats.texts() }

        // Lets animations and delayed layout settle before positions are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The error's left edge plus its width must not pass the player's left edge, so the error
        // sits fully to the player's left.
        val error = IntArray(2).also { stats.findViewById<View>(R.id.swipeRefreshLayout).getLocationInWindow(it) }
        val player = IntArray(2).also { view.findViewById<View>(R.id.playerContainer).getLocationInWindow(it) }
        assertTrue("error ends at ${error[0] + stats.findViewById<View>(R.id.swipeRefreshLayout).width}, player starts at ${player[0]}",
            error[0] + stats.findViewById<View>(R.id.swipeRefreshLayout).width <= player[0])
    }

    @Test
    fun `opening the stats minimises the player, and its restore button brings it back`() {
        val view = open("minimise-e1")
        val player = view.findViewById<View>(R.id.playerContainer)
        waitFor { view.controls(R.id.stats)?.visibility == View.VISIBLE }
        view.controls(R.id.stats)!!.performClick()
        waitFor { view.findViewById<View>(R.id.restorePlayer).isShown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A minimised player is scaled to 0.6, within 0.01.
        assertEquals(0.6f, player.scaleX, 0.01f)

        view.findViewById<View>(R.id.restorePlayer).performClick()
        waitFor { !view.findViewById<View>(R.id.restorePlayer).isShown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After restoring, the scale is back to 1.
        assertEquals(1f, player.scaleX, 0.01f)
    }

    @Test
    fun `the stats button tapped the moment the player shows opens the stats`() {
        val view = open("early-e1")
        // Fires when the player container gains a child and taps the stats button the moment it is
        // visible.
        view.findViewById<ViewGroup>(R.id.playerContainer).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                view.controls(R.id.stats)?.takeIf { it.visibility == View.VISIBLE }?.performClick()
            }
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        // The early tap must still open the stats.
        waitFor { view.findViewById<View>(R.id.statsView).visibility == View.VISIBLE }
    }

    @Test
    fun `a camera chosen on the matchcast field is played by the host's player, and the field closes`() {
        // A live event with a main stream and three extra streams; only goal and corner have map
        // coordinates.
        val view = open(
            "matchcast-e1", state = "liveOn", modules = "1,6",
            extra = ""","Streams":[{"id":"main","streamType":"main","url":"http://127.0.0.1:1/main.m3u8"},
               {"id":"goal","streamType":"additional","url":"http://127.0.0.1:1/goal.m3u8","mapCoordinates":{"x":10,"y":50,"r":90}},
               {"id":"corner","streamType":"additional","url":"http://127.0.0.1:1/corner.m3u8","mapCoordinates":{"x":90,"y":10,"r":45}},
               {"id":"unplaced","streamType":"additional","url":"http://127.0.0.1:1/unplaced.m3u8"}]"""
        )
        // The host first receives the main stream's URL.
        waitFor { host.sources.isNotEmpty() && view.controls(R.id.matchcast)?.visibility == View.VISIBLE }
        assertEquals("http://127.0.0.1:1/main.m3u8", host.sources.last())
        view.controls(R.id.matchcast)!!.performClick()
        val matchcast = view.findViewById<View>(R.id.matchcastView)
        val field = matchcast.findViewById<View>(R.id.matchcastField)
        // Exactly two cameras are shown on the field, the two with map coordinates; on timeout the
        // child count is reported.
        waitFor({ field.children().size }) { matchcast.isShown && field.children().count { it.isShown } == 2 }
        // The main view is marked activated while the main stream plays.
        assertTrue("the main view plays", matchcast.findViewById<View>(R.id.matchcastOpenMainView).isActivated)

        // The second child of the field plays the corner stream, as the next wait expects.
        field.children()[1].performClick()
        waitFor({ host.sources }) { host.sources.last() == "http://127.0.0.1:1/corner.m3u8" }
        assertTrue("the field closes", !matchcast.isShown)
    }

    @Test
    fun `the normal controller's fullscreen button toggles fullscreen, where back asks the host to leave`() {
        // Switched to the normal controller after opening.
        val view = open("fullscreen-e1").apply { requestControllerMode(MediaControllerMode.NORMAL) }
        val exits = mutableListOf<Unit>()
        // Records each exit request from the view.
        view.setExitEnrichModeHandler(object : OnRewindPlayerView.ExitEnrichModeHandler {
            override fun onExitRequested() { exits += Unit }
        })
        waitFor { view.controls(R.id.fullScreenButton)?.visibility == View.VISIBLE }
        // The up button is hidden outside fullscreen.
        assertEquals(View.GONE, view.controls(R.id.navigateUp)!!.visibility)

        // Entering fullscreen shows the up button, and tapping it asks the host to leave.
        view.controls(R.id.fullScreenButton)!!.performClick()
        waitFor { view.controls(R.id.navigateUp)!!.visibility == View.VISIBLE }
        view.controls(R.id.navigateUp)!!.performClick()
        waitFor { exits.isNotEmpty() }
        // A second tap on the fullscreen button leaves fullscreen and hides the up button again.
        view.controls(R.id.fullScreenButton)!!.performClick()
        waitFor { view.controls(R.id.navigateUp)!!.visibility == View.GONE }
    }
}
