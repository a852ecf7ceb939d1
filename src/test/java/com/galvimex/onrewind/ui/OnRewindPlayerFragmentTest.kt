/*
 * Runs the player fragment in a Robolectric activity against a stub HTTP backend and checks,
 * screen by screen, what it loads, shows and reports. Each test serves JSON on the paths it needs,
 * then opens the fragment through open, which also initialises the SDK with the stub's base URL
 * and registers the analytics listener. It then polls with waitFor until the view switcher or a
 * view reaches the wanted state. Clicks are followed by idling the main looper, or by idleFor
 * where timed work must run, before views, player position, recorded requests or collected events
 * are asserted. The backend lives in the companion object and is shared by every test, while the
 * event list belongs to each test instance.
 */
package com.galvimex.onrewind.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.view.children
import androidx.core.view.descendants
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.mediacontroller.view.TimeWheelView
import com.galvimex.dioptra.exo.ExoPlayerView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.backend.OnRewindBackendStub
import com.galvimex.onrewind.OnRewind
import com.galvimex.onrewind.R
import com.galvimex.onrewind.analytics.OnRewindEvent
import com.galvimex.onrewind.analytics.OnRewindEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import com.galvimex.onrewind.ui.muticam.MulticamFieldView
import com.galvimex.onrewind.ui.stats.football.lineups.view.LineupItemView
import java.time.Duration
import com.galvimex.dioptra.core.Progress

@RunWith(RobolectricTestRunner::class)
class OnRewindPlayerFragmentTest {

    /**
     * JUnit builds a new instance per test, so this list starts empty in each one, and
     * events.first or events.last only see the current test's events.
     */
    private val events = mutableListOf<OnRewindEvent>()
    private val listener = object : OnRewindEventListener {
        override fun onEvent(event: OnRewindEvent) {
            events += event
        }
    }

    /**
     * Undoes the listener registration that open makes, once per test.
     */
    @After
    fun tearDown() {
        OnRewind.removeEventListener(listener)
    }

    /**
     * setup() takes the activity through create, start and resume. commitNow adds the fragment
     * synchronously into the content frame, so its views can be looked up as soon as open returns.
     */
    private fun open(parameters: PlayerParameters): FragmentActivity {
        OnRewind.initialize(org.robolectric.RuntimeEnvironment.getApplication(), backend.baseUrl)
        OnRewind.addEventListener(listener)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OnRewindPlayerFragment.newInstance(parameters))
            .commitNow()
        return activity
    }

    /** Lets the requests on the Rx threads finish and their results reach the main thread. */
    private fun waitFor(condition: () -> Boolean) {
        // The 10 s limit is real time because requests run on other threads, and each pass drains
        // the main looper so their results get delivered. Timing out is not a failure here; the
        // assertions after the call report it. The idle after the loop runs anything the last pass
        // posted.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun replayEventOpensThePlayerWithItsMarkersAndMenu() {
        // The player request path follows from onrewindEventId in this configuration, as the
        // asserted request list shows.
        backend.serve("/config/ev1", """{"onrewindEventId":"ev1","vendorHomeTeamId":"h","vendorAwayTeamId":"a","vendorGameId":"g1"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        backend.serve("/events/ev1/player/", REPLAY)

        val activity = open(PlayerParameters.Builder().setAccountKey("key-1").setEventConfigurationUrl(backend.baseUrl + "config/ev1").build())
        val switcher = activity.findViewById<ViewAnimator>(R.id.viewSwitcher)
        // The assertion messages name the switcher's children: 1 is the error, 2 the placeholder,
        // 3 the player.
        waitFor { switcher.displayedChild == 3 }

        assertEquals("player shown", 3, switcher.displayedChild)
        // The configuration comes first; the player payload is fetched once per process, so it is not asserted.
        assertEquals(listOf("/config/ev1", "/events/ev1/player/"), backend.requests.filter { "ev1" in it }.distinct())
        val menu = activity.findViewById<View>(R.id.bottomMenu) as RecyclerView
        // REPLAY activates modules 2, 3 and 5, which PAYLOAD names MARKERS, SETTINGS and TUTORIAL.
        // The ?: 0 turns a missing adapter into a failed check instead of an exception.
        assertTrue("bottom menu lists the event's modules", (menu.adapter?.itemCount ?: 0) > 0)
        // Portrait: the menu's rows are laid out and shown, not measured away.
        assertEquals("bottom menu shows a row a module", menu.adapter!!.itemCount, menu.children.count { it.isShown && it.height > 0 })
    }


    @Test
    fun theAccountKeyIsNotWrittenToTheDeviceLog() {
        backend.serve("/config/ev14", """{"onrewindEventId":"ev14"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        backend.serve("/events/ev14/player/", REPLAY)

        val activity = open(PlayerParameters.Builder().setAccountKey("key-14").setEventConfigurationUrl(backend.baseUrl + "config/ev14").build())
        val switcher = activity.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { switcher.displayedChild == 3 }

        assertEquals("player shown", 3, switcher.displayedChild)
        // Every Robolectric log entry's message is scanned for the key passed in PlayerParameters,
        // after waiting for the player screen so that loading has run.
        assertTrue(ShadowLog.getLogs().none { "key-14" in it.msg })
    }

    @Test
    fun tappingAnEventSeeksThePlayerToIt() {
        backend.serve("/config/ev2", """{"onrewindEventId":"ev2"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        backend.serve("/events/ev2/player/", REPLAY)

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev2").build())
        val events = activity.findViewById<RecyclerView>(R.id.eventsView)
        // REPLAY has two markers, so two rows mean the list is filled; each row's tag holds its
        // Marker.
        waitFor { events.childCount == 2 }

        events.children.first { (it.tag as Marker).id == "m1" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val player = activity.findViewById<ViewGroup>(R.id.playerContainer).descendants.filterIsInstance<ExoPlayerView>().single()
        // Marker m1 starts at 600.0 s, which the player should hold as 600_000 ms.
        assertEquals(600_000L, player.presenter.player.currentPosition)
    }

    @Test
    fun settingsButtonOpensSettingsAndReportsTheEventByItsTeams() {
        backend.serve("/config/ev3", """{"onrewindEventId":"ev3"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        backend.serve("/events/ev3/player/", REPLAY)

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev3").build())
        val switcher = activity.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { switcher.displayedChild == 3 }

        activity.findViewById<View>(R.id.settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.settingsView).visibility)
        // events.last is the event fired by the settings click. The name "Home VS Away" joins the
        // two challenger names from REPLAY, not the event name "Home - Away".
        val event = events.last()
        assertEquals("settings", event.params["module"])
        assertEquals("Home VS Away", event.name)
    }

    @Test
    fun failedLoadShowsTheErrorScreenAndRetryLoadsAgain() {
        // The configuration answers 503, so the load ends on the error screen. The other two paths
        // are served so that only the configuration fails.
        backend.serve("/config/ev4", "{}", status = 503)
        backend.serve("/common/player-payload", PAYLOAD)
        backend.serve("/events/ev4/player/", REPLAY)

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev4").build())
        val switcher = activity.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { switcher.displayedChild == 1 }
        assertEquals("error shown", 1, switcher.displayedChild)

        // Serving the path again before clicking retry lets the second load succeed, which only
        // shows if retry fetches the configuration anew.
        backend.serve("/config/ev4", """{"onrewindEventId":"ev4"}""")
        activity.findViewById<View>(R.id.retry).performClick()
        waitFor { switcher.displayedChild == 3 }

        assertEquals("player shown after retry", 3, switcher.displayedChild)
    }

    @Test
    fun eventNotLiveYetShowsItsPlaceholder() {
        backend.serve("/config/ev5", """{"onrewindEventId":"ev5"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        // A liveOff event with a placeholder object and no modules; the test expects child 2 and
        // the placeholder's text.
        backend.serve("/events/ev5/player/", """{"id":"ev5","name":"Later","state":"liveOff","activatedModules":[],
            "placeholder":{"text":"Starts at nine"}}""")

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev5").build())
        val switcher = activity.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { switcher.displayedChild == 2 }

        assertEquals("placeholder shown", 2, switcher.displayedChild)
        assertEquals("Starts at nine", activity.findViewById<TextView>(R.id.placeholderText).text.toString())
    }


    @Test
    fun statsButtonShowsTheFootballGameStats() {
        backend.serve("/config/ev6", """{"onrewindEventId":"ev6","vendorHomeTeamId":"h","vendorAwayTeamId":"a","vendorGameId":"g6"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        // The replace only matches if REPLAY keeps the exact text "activatedModules":[2,3,5]. The
        // new list is MARKERS, STATS and STATS_GAME, and stats.url points the stats requests at
        // the stub.
        backend.serve("/events/ev6/player/", REPLAY.replace("\"activatedModules\":[2,3,5]", "\"activatedModules\":[2,4,6],\"stats\":{\"url\":\"${backend.baseUrl}stats\"}"))
        // The request path is the stats url plus games/, the configuration's vendorGameId g6 and
        // type=game. The score data holds the home value 2, then the away value 1.
        backend.serve("/stats/games/g6?type=game", """{"score":{"title":"Score","data":[{"id":"h","name":"Home","shortName":"HOM","value":2},
            {"id":"a","name":"Away","shortName":"AWA","value":1}]},"possession":{"title":"Possession","data":[55.0,45.0]}}""")

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev6").build())
        val switcher = activity.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { switcher.displayedChild == 3 }

        activity.findViewById<View>(R.id.stats).performClick()
        val stats = activity.findViewById<ViewGroup>(R.id.statsView)
        // The safe calls keep the wait polling while the stats views are not yet inflated.
        waitFor { stats.findViewById<TextView>(R.id.homeScore)?.text?.isNotEmpty() == true }

        assertEquals(View.VISIBLE, stats.visibility)
        assertEquals("2", stats.findViewById<TextView>(R.id.homeScore).text.toString())
        assertEquals("1", stats.findViewById<TextView>(R.id.awayScore).text.toString())
        assertTrue(backend.requests.contains("/stats/games/g6?type=game"))
        // The possession and shots rows name what their values count.
        val labels = listOf(R.id.possession, R.id.shots).flatMap { row ->
            stats.findViewById<ViewGroup>(row).descendants.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        }
        // "Possession" is the title in the response. "Total shots" and "Shots on target" are in no
        // served JSON, so the view must supply them.
        assertTrue(labels.toString(), labels.containsAll(listOf("Possession", "Total shots", "Shots on target")))
    }


    @Test
    fun statsButtonShowsTheCyclingTeamStandings() {
        backend.serve("/config/ev7", """{"onrewindEventId":"ev7","vendorCompetitionId":"tour"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        // Only module 4, STATS, is active and the sport is cycling. Stats are then asked for
        // standings by the configuration's vendorCompetitionId "tour".
        backend.serve("/events/ev7/player/", """{"id":"ev7","name":"Stage 1","state":"replay",
            "Video":{"id":"v7","name":"Stage","duration":3600.0,"url":"http://127.0.0.1/stage.mp4"},
            "activatedModules":[4],"stats":{"url":"${backend.baseUrl}cycling"},
            "Sport":{"id":"cycling","timelineType":"single","periods":"none","name":"cycling.road"}}""")
        backend.serve("/cycling/standings?competitionId=tour", """[{"stageId":"s1","stageName":"Stage 1","rankingType":"team",
            "groups":[{"groupId":"g1","groupName":"Teams","filters":[],"columns":[{"key":"time","title":"Time"}],
            "standings":[{"id":"ta","name":"Team A","position":1,"time":"12:00:00"},{"id":"tb","name":"Team B","position":2,"time":"12:00:40"}]}]}]""")

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev7").build())
        val switcher = activity.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { switcher.displayedChild == 3 }

        activity.findViewById<View>(R.id.stats).performClick()
        val stats = activity.findViewById<ViewGroup>(R.id.statsView)
        val shown = { stats.descendants.filterIsInstance<TextView>().map { it.text.toString() }.toList() }
        // The lambda rereads the view tree on each call. Team names are expected upper-cased,
        // while the time column is expected as served.
        waitFor { "TEAM B" in shown() }

        assertTrue(shown().containsAll(listOf("TEAM A", "12:00:00", "TEAM B", "12:00:40")))
    }


    @Test
    fun filteringByTheAwayTeamLeavesOnlyItsMarkersOnTheWheel() {
        backend.serve("/config/ev8", """{"onrewindEventId":"ev8"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        backend.serve("/events/ev8/player/", REPLAY)

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev8").build())
        // Looked up anew on each call because the wheel may not exist before the player screen,
        // and the null-safe chain keeps the wait polling. Two markers means both m1 and m2
        // arrived.
        val wheel = { activity.findViewById<TimeWheelView>(R.id.timewheelView) }
        waitFor { wheel()?.markers?.size == 2 }

        activity.findViewById<View>(R.id.timewheel_filter).performClick()
        val filter = activity.findViewById<ViewGroup>(R.id.filterView)
        val away = { filter.descendants.filterIsInstance<TextView>().firstOrNull { it.text == "Away" } }
        waitFor { away() != null }
        (away()!!.parent as View).performClick()
        filter.findViewById<View>(R.id.submit).performClick()
        waitFor { wheel().markers.size == 1 }

        // m1 belongs to challenger c1, Home, while m2 has no challenger. m2 is the one expected to
        // stay after filtering on Away.
        assertEquals(listOf("m2"), wheel().markers.map { it.id })
        // The first click event collected is expected to come from the filter button.
        assertEquals("filter", events.first { it.action == "click" }.params["element"])
    }

    @Test
    fun choosingTheSecondHalfInThePeriodsPanelSeeksToItsStart() {
        backend.serve("/config/ev9", """{"onrewindEventId":"ev9"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        // Swaps marker m1 for m3, a Second half period from 2700 s to 5400 s of type t3. It also
        // inserts type t3 after t2, the only marker type ending in "isMain":true}. Both replaces
        // rely on REPLAY's exact text.
        backend.serve("/events/ev9/player/", REPLAY.replace(
            """{"id":"m1","startTime":600.0,"endTime":610.0,"description":"Goal!","ChallengerId":"c1","MarkerTypeId":"t1","shouldDisplayChallengerProfile":false}""",
            """{"id":"m3","startTime":2700.0,"endTime":5400.0,"description":"Second half","MarkerTypeId":"t3","shouldDisplayChallengerProfile":false}""").replace(
            """"isMain":true}""", """"isMain":true},{"id":"t3","name":"Second half","ico":"half","SportId":"soccer","isMain":true}"""))

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev9").build())
        val switcher = activity.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { switcher.displayedChild == 3 }

        activity.findViewById<View>(R.id.timewheel_periods).performClick()
        val periods = activity.findViewById<ViewGroup>(R.id.parentMarkersView)
        val second = { periods.descendants.filterIsInstance<TextView>().firstOrNull { it.text == "Second half" } }
        waitFor { second() != null }
        (second()!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val player = activity.findViewById<ViewGroup>(R.id.playerContainer).descendants.filterIsInstance<ExoPlayerView>().single()
        // 2700.0 s, the start of m3, becomes 2_700_000 ms.
        assertEquals(2_700_000L, player.presenter.player.currentPosition)
        assertEquals("period", events.first { it.action == "click" }.params["element"])
    }

    @Test
    fun pickingACameraOnTheMulticamFieldPlaysItsStream() {
        backend.serve("/config/ev10", """{"onrewindEventId":"ev10"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        // A live event with modules 1 and 2, MULTICAM and MARKERS, and two streams: main, and
        // cam2, the only one with map coordinates.
        backend.serve("/events/ev10/player/", """{"id":"ev10","name":"Live","state":"liveOn","activatedModules":[1,2],
            "Streams":[{"key":"main","id":"s1","streamType":"main","offset":0,"startedAt":"2026-12-17T10:00:00.000Z"},
                       {"key":"cam2","id":"s2","streamType":"additional","offset":0,"startedAt":"2026-12-17T10:00:00.000Z","mapCoordinates":{"x":0.5,"y":0.5,"r":0}}],
            "Sport":{"id":"soccer","timelineType":"double","periods":"multiple","name":"soccer.football"}}""")

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev10").build())
        val switcher = activity.findViewById<ViewAnimator>(R.id.viewSwitcher)
        waitFor { switcher.displayedChild == 3 }
        val player = activity.findViewById<ViewGroup>(R.id.playerContainer).descendants.filterIsInstance<ExoPlayerView>().single()
        // The path segment matches appNameBroadcast in PAYLOAD, followed by the stream key, so
        // "/live/main_" means the main stream plays first.
        assertTrue(player.presenter.getSource()!!.stream.toString().contains("/live/main_"))

        activity.findViewById<View>(R.id.multicam).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.multicamView).visibility)
        // The test expects the field's first child to be the marker for cam2, the only stream
        // placed on the map.
        activity.findViewById<MulticamFieldView>(R.id.multicamField).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The player found before the switch now reports cam2, so the same player view is kept and
        // only its source changes.
        assertTrue(player.presenter.getSource()!!.stream.toString().contains("/live/cam2_"))
    }

    /** Acts as the decoder: the first position the engine reports is what counts as playback starting. */
    private fun startPlayback(activity: FragmentActivity) {
        // Sends a 1_000 ms position against a 5_400_000 ms duration, the 5400 s replay video.
        // idleFor then moves the looper clock 1 s, so delayed work due in that second runs.
        activity.findViewById<ViewGroup>(R.id.playerContainer).descendants.filterIsInstance<ExoPlayerView>().single()
            .presenter.progress.onNext(Progress(1_000, 0, 5_400_000))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun skippedTutorialStaysHiddenOnTheNextEvent() {
        backend.serve("/config/ev11", """{"onrewindEventId":"ev11"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        backend.serve("/events/ev11/player/", REPLAY)
        val parameters = PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev11").build()

        val first = open(parameters)
        waitFor { first.findViewById<ViewAnimator>(R.id.viewSwitcher).displayedChild == 3 }
        startPlayback(first)
        val tutorial = first.findViewById<View>(R.id.tutorial2)
        assertEquals("tutorial shown for a new viewer", View.VISIBLE, tutorial.visibility)
        tutorial.findViewById<View>(R.id.skipTutorial).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, tutorial.visibility)

        val second = open(parameters)
        waitFor { second.findViewById<ViewAnimator>(R.id.viewSwitcher).displayedChild == 3 }
        startPlayback(second)
        assertEquals("skipped pages are remembered", View.GONE, second.findViewById<View>(R.id.tutorial2).visibility)
    }

    @Test
    @Config(qualifiers = "land")
    fun statsInLandscapeMinimiseThePlayerAndRestoreBringsItBack() {
        backend.serve("/config/ev12", """{"onrewindEventId":"ev12","vendorGameId":"g12"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        backend.serve("/events/ev12/player/", REPLAY.replace("\"activatedModules\":[2,3,5]", "\"activatedModules\":[2,4,6],\"stats\":{\"url\":\"${backend.baseUrl}stats\"}"))
        backend.serve("/stats/games/g12?type=game", """{"score":{"title":"Score","data":[]}}""")

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev12").build())
        waitFor { activity.findViewById<ViewAnimator>(R.id.viewSwitcher).displayedChild == 3 }
        val container = activity.findViewById<View>(R.id.playerContainer)

        activity.findViewById<View>(R.id.stats).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The 1 s idle lets timed work settle before the 0.6 scale is read, and the floats are
        // compared within 0.001.
        assertEquals(0.6f, container.scaleX, 0.001f)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.restorePlayer).visibility)

        activity.findViewById<View>(R.id.restorePlayer).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, container.scaleX, 0.001f)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.restorePlayer).visibility)
    }

    /** Destroys and recreates the fragment's view while the fragment itself stays, as the back stack does. */
    private fun recreateView(activity: FragmentActivity) {
        // single() fails unless exactly one fragment is attached. Detach destroys its view and
        // attach creates a new one, each committed now so the new views exist on return.
        val fragment = activity.supportFragmentManager.fragments.single()
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
    }

    @Test
    fun aRecreatedViewGetsThePlayerBackAndItsButtonsStillWork() {
        backend.serve("/config/ev14", """{"onrewindEventId":"ev14"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        backend.serve("/events/ev14/player/", REPLAY)

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev14").build())
        waitFor { activity.findViewById<ViewAnimator>(R.id.viewSwitcher).displayedChild == 3 }
        recreateView(activity)
        // The settings check makes the wait also cover the new view tree having been inflated.
        waitFor { activity.findViewById<ViewAnimator>(R.id.viewSwitcher).displayedChild == 3 && activity.findViewById<View>(R.id.settings) != null }

        // Exactly one ExoPlayerView is expected: the recreated view must hold the player again
        // without a second copy.
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.playerContainer).descendants.filterIsInstance<ExoPlayerView>().count())
        activity.findViewById<View>(R.id.settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.settingsView).visibility)
    }

    @Test
    @Config(qualifiers = "land")
    fun aViewRecreatedOnTheStatsScreenInLandscapePlacesTheMinimisedPlayerAsOpeningStatsDid() {
        backend.serve("/config/ev15", """{"onrewindEventId":"ev15","vendorGameId":"g15"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        backend.serve("/events/ev15/player/", REPLAY.replace("\"activatedModules\":[2,3,5]", "\"activatedModules\":[2,4,6],\"stats\":{\"url\":\"${backend.baseUrl}stats\"}"))
        backend.serve("/stats/games/g15?type=game", """{"score":{"title":"Score","data":[]}}""")
        // Collects the x and y translation of the player container, then of the minimised play and
        // pause controls.
        val placement = { activity: FragmentActivity ->
            val container = activity.findViewById<View>(R.id.playerContainer)
            val controls = activity.findViewById<View>(R.id.minimizedPlayerPlayPauseControls)
            listOf(container.translationX, container.translationY, controls.translationX, controls.translationY)
        }

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev15").build())
        waitFor { activity.findViewById<ViewAnimator>(R.id.viewSwitcher).displayedChild == 3 }
        activity.findViewById<View>(R.id.stats).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val opened = placement(activity)
        recreateView(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A positive x offset proves that opening stats moved the player, so matching values after
        // recreation are not both just zero. Each value is compared within 0.5 px.
        assertTrue(opened.toString(), opened[0] > 0f)
        placement(activity).forEachIndexed { i, value -> assertEquals(opened.toString(), opened[i], value, 0.5f) }
    }

    @Test
    fun footballStatsPagesShowTheLineupsStandingsAndLatestResults() {
        backend.serve("/config/ev13", """{"onrewindEventId":"ev13","vendorCompetitionId":"cup","vendorHomeTeamId":"h","vendorAwayTeamId":"a","vendorGameId":"g13"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        // Modules 2, 4, 7, 8 and 9 are MARKERS, STATS, STATS_LINEUP, STATS_STANDINGS and
        // STATS_RESULTS, with stats served under /fb.
        backend.serve("/events/ev13/player/", REPLAY.replace("\"activatedModules\":[2,3,5]", "\"activatedModules\":[2,4,7,8,9],\"stats\":{\"url\":\"${backend.baseUrl}fb\"}"))
        // Builds one lineup entry, with the shirt number written as a JSON number.
        val player = { name: String, shirt: Int -> """{"positionId":"1","name":"$name","numShirt":$shirt,"xPos":0.5,"yPos":0.1}""" }
        backend.serve("/fb/games/g13?type=lineup", """{"teams":[
            {"id":"h","name":"Home","tactic":"4-4-2","coach":{"name":"Coach H"},"startup":[${player("Keeper", 1)}],"substitutes":[]},
            {"id":"a","name":"Away","tactic":"4-3-3","coach":{"name":"Coach A"},"startup":[${player("Striker", 9)}],"substitutes":[]}]}""")
        backend.serve("/fb/standings?competitionId=cup", """[{"stageName":"League","stageId":"league","groups":[{"groupName":"A","groupId":"ga",
            "standings":[{"id":"h","name":"Home Club","shortName":"HOM","position":1,"points":30},{"id":"x","name":"Other Club","shortName":"OTH","position":2,"points":21}]}]}]""")
        // Results are requested with both team ids as repeated query parameters, home first.
        backend.serve("/fb/results?teamIds=h&teamIds=a", """[
            {"name":"Home","shortName":"HOM","scores":[{"date":"2026-12-01T20:00:00.000Z","score":[{"name":"Home","shortName":"HOM","value":3},{"name":"Rival","shortName":"RIV","value":0}]}]},
            {"name":"Away","shortName":"AWA","scores":[]}]""")

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev13").build())
        waitFor { activity.findViewById<ViewAnimator>(R.id.viewSwitcher).displayedChild == 3 }
        activity.findViewById<View>(R.id.stats).performClick()
        val stats = activity.findViewById<ViewGroup>(R.id.statsView)
        val requested = listOf("/fb/games/g13?type=lineup", "/fb/standings?competitionId=cup", "/fb/results?teamIds=h&teamIds=a")
        // Waits for all three requests and for a standings row to render; containsAll ignores
        // order and duplicates.
        waitFor { backend.requests.containsAll(requested) && stats.descendants.filterIsInstance<TextView>().any { it.text.toString() == "OTHER CLUB" } }

        val shown = stats.descendants.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        // Names are shown in capitals.
        assertTrue(shown.toString(), shown.containsAll(listOf("KEEPER", "COACH H", "HOME CLUB", "30", "OTHER CLUB", "RIV")))
    }

    @Test
    fun aPlayerWithOnlyARedCardShowsTheCardIconInTheLineup() {
        backend.serve("/config/ev15", """{"onrewindEventId":"ev15","vendorHomeTeamId":"h","vendorAwayTeamId":"a","vendorGameId":"g15"}""")
        backend.serve("/common/player-payload", PAYLOAD)
        // Module 10 is STATS_LINEUP_MAP, and the keeper's only card field is redCards true.
        backend.serve("/events/ev15/player/", REPLAY.replace("\"activatedModules\":[2,3,5]", "\"activatedModules\":[2,4,10],\"stats\":{\"url\":\"${backend.baseUrl}fb\"}"))
        backend.serve("/fb/games/g15?type=lineup", """{"teams":[
            {"id":"h","name":"Home","tactic":"4-4-2","startup":[{"positionId":"1","name":"Keeper","numShirt":1,"xPos":0.5,"yPos":0.1,"redCards":true}],"substitutes":[]},
            {"id":"a","name":"Away","tactic":"4-3-3","startup":[],"substitutes":[]}]}""")

        val activity = open(PlayerParameters.Builder().setEventConfigurationUrl(backend.baseUrl + "config/ev15").build())
        waitFor { activity.findViewById<ViewAnimator>(R.id.viewSwitcher).displayedChild == 3 }
        activity.findViewById<View>(R.id.stats).performClick()
        val stats = activity.findViewById<ViewGroup>(R.id.statsView)
        // numShirt 1 from the JSON is matched as the string "1" on the item's data, and items with
        // null data are skipped.
        val keeper = { stats.descendants.filterIsInstance<LineupItemView>().firstOrNull { it.data?.shirtNumber == "1" } }
        waitFor { keeper() != null }

        assertEquals(View.VISIBLE, keeper()!!.findViewById<View>(R.id.ic_card).visibility)
    }

    private companion object {
        /**
         * One stub serves all tests, and each test serves its paths before opening. Event ids ev14
         * and ev15 are served again by the second test that uses each.
         */
        val backend = OnRewindBackendStub()

        /**
         * Maps module names to the numbers the event payloads list in activatedModules. assetsUrl
         * and the stream settings point at the local machine.
         */
        val PAYLOAD = """{"assetsUrl":"http://127.0.0.1/assets","wowza":{"protocol":"http","mediaEndpoint":"127.0.0.1","appNameBroadcast":"live"},
            "modules":{"MULTICAM":1,"MARKERS":2,"SETTINGS":3,"STATS":4,"TUTORIAL":5,"STATS_GAME":6,"STATS_LINEUP":7,"STATS_STANDINGS":8,"STATS_RESULTS":9,"STATS_LINEUP_MAP":10}}"""

        /**
         * The default replay has a 5400 s video and two team challengers. Goal marker m1 is at 600
         * s for Home, and main half marker m2 runs from 0 to 2700 s with no challenger; modules 2,
         * 3 and 5 are active. Tests derive variants with replace on exact substrings, so editing
         * this text can make a replace match nothing and silently keep the original.
         */
        val REPLAY = """{"id":"ev1","name":"Home - Away","state":"replay",
            "Video":{"id":"v1","name":"Replay","duration":5400.0,"url":"http://127.0.0.1/video.mp4"},
            "Challengers":[{"id":"c1","name":"Home","shortName":"HOM","type":"team"},{"id":"c2","name":"Away","shortName":"AWA","type":"team"}],
            "MarkerTypes":[{"id":"t1","name":"Goal","ico":"goal","SportId":"soccer","isMain":false},{"id":"t2","name":"Half","ico":"half","SportId":"soccer","isMain":true}],
            "Markers":[{"id":"m1","startTime":600.0,"endTime":610.0,"description":"Goal!","ChallengerId":"c1","MarkerTypeId":"t1","shouldDisplayChallengerProfile":false},
                       {"id":"m2","startTime":0.0,"endTime":2700.0,"description":"First half","MarkerTypeId":"t2","shouldDisplayChallengerProfile":false}],
            "Streams":[],"activatedModules":[2,3,5],
            "Sport":{"id":"soccer","timelineType":"double","periods":"multiple","name":"soccer.football"}}"""
    }
}
