/*
 * Builds the SDK's Dagger graph against an HTTP backend object at its base URL, loads event e1
 * through the player store, and then builds a stats panel from the event's stats component. open()
 * serves the player payload, the event and the stats endpoints that event points to, so each test
 * passes only the sport and the game JSON. The event's activated modules 1 and 2 match the
 * payload's game and standings modules, which is why two tabs are expected. waitFor drains the
 * main looper and lays the view out at 1280×720 before each check.
 */
package com.dornemex.onrewind.ui.stats

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dornemex.onrewind.R
import com.dornemex.onrewind.analytics.OnRewindAnalyticsManager
import com.dornemex.onrewind.backend.OnRewindBackendStub
import com.dornemex.onrewind.di.AppModule
import com.dornemex.onrewind.di.DaggerSdkComponent
import com.dornemex.onrewind.di.EventModule
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.domain.Environment
import com.dornemex.onrewind.ui.PlayerParameters
import com.dornemex.onrewind.ui.stats.football.FootballStatsView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The stats panels, made through the SDK's event and stats components for an event loaded from the
 * backend stand-in, show a tab a stats module of the event and the game's score on the first (the
 * handball panel is read beside the player in OnRewindPlayerJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
class StatsPanelsTest {

    private val backend = OnRewindBackendStub()
    /**
     * Both environment URLs point at the backend, and the event component is built for the id
     * "stats".
     */
    private val event = DaggerSdkComponent.builder()
        .appModule(AppModule(RuntimeEnvironment.getApplication(), Environment.Custom(backend.baseUrl, backend.baseUrl), OnRewindAnalyticsManager()))
        .build()
        .createEventComponent(EventModule("stats"))

    @After
    fun tearDown() {
        // Cancels the coroutines of the event scope, then closes the server.
        event.eventsDI().scope.cancel()
        backend.close()
    }

    private fun open(sport: String, game: String, panel: (Context, StatsComponent) -> View): View {
        backend.serve(
            "/main-api/common/player-payload",
            """{"assetsUrl":"${backend.baseUrl}assets","wowza":{"protocol":"http","mediaEndpoint":"127.0.0.1:1","appNameBroadcast":"live"},
               "modules":{"STATS_GAME":1,"STATS_STANDINGS":2}}"""
        )
        backend.serve(
            "/video-stats-service-api/events/e1/player",
            """{"id":"e1","name":"Home - Away","state":"liveOn","activatedModules":[1,2],"Streams":[{"id":"s-main","key":"main","streamType":"main"}],
               "Challengers":[{"id":"c1","name":"Home","type":"team","providerId":"h"},{"id":"c2","name":"Away","type":"team","providerId":"a"}],
               "stats":{"url":"${backend.baseUrl}stats/"},"options":{"opta":{"gameId":"g1"}},"Round":{"Competition":{"providerId":"comp"}},
               "Sport":{"id":"s","name":"$sport"}}"""
        )
        // The game is looked up by the event's opta gameId and the standings by its competition
        // providerId; the standings list is empty.
        backend.serve("/stats/games/g1?type=game", game)
        backend.serve("/stats/standings?competitionId=comp", "[]")
        runBlocking {
            // Calling onAppear on the player store's first state starts the event load; the event
            // flow must then yield the event within 10 s, or the test fails.
            event.eventsDI().providePlayerStore(PlayerParameters.Builder().setEventId("e1").build()).state.asStateFlow().first().onAppear()
            withTimeout(10_000) { event.eventsDI().event.first { it != null } }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The panel is built only once the event is loaded, from a stats component of this event
        // component.
        val view = panel(activity, event.createStatsComponent())
        activity.setContentView(view, ViewGroup.LayoutParams(1280, 720))
        return view
    }

    /**
     * Every TextView's text under the view, depth first in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(view: View, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1280, 720)
            if (condition()) return
            Thread.sleep(25)
        }
        // On timeout, the message lists every text shown.
        assertTrue("timed out on ${texts(view)}", condition())
    }

    @Test
    fun `the football panel shows the game and standings tabs and the game's score`() {
        // Home scores 3 and away 1; the score entries use the challengers' providerIds h and a.
        val view = open("Football", """{"score":{"data":[{"id":"h","value":3},{"id":"a","value":1}]}}""") { context, stats -> FootballStatsView(context, stats) }

        val tabs = view.findViewById<TabLayout>(R.id.statsTabs)
        waitFor(view) { tabs.tabCount == 2 && "3" in texts(view) }
        assertTrue("1" in texts(view))
        // The two tabs have distinct, non-empty titles.
        assertEquals(2, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }.filter { it.isNotEmpty() }.toSet().size)
    }
}
