/*
 * Loads one event through the real DI stack against a local backend, then checks that stats stores
 * built from that event fetch and show their data. The shared DI sends both environment URLs and
 * all analytics to fields of this test. Each test calls loadEvent first, which serves the event's
 * JSON and loads its player configuration. Only then does the test build a sport's stats DI, serve
 * the stats path and call onAppear on the store. It then waits for a Data scene. tearDown cancels
 * the event scope and closes the backend.
 */
package com.dornemex.onrewind.di.stats

import com.dornemex.onrewind.backend.OnRewindBackendStub
import com.dornemex.onrewind.di.OnRewindSharedDI
import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.di.stats.football.FootballStatsDI
import com.dornemex.onrewind.di.stats.handball.HandballStatsDI
import com.dornemex.onrewind.domain.Environment
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupType
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.extension.getDataOrNull
import com.dornemex.onrewind.resources.ColorResourceProviderImpl
import com.dornemex.onrewind.resources.ImageResourceProviderImpl
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.onrewind.resources.StringResourceProviderImpl
import com.dornemex.onrewind.resources.TextStyleResourceProviderImpl
import com.dornemex.resources.entity.toStringKMM
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stats stores of an event, made by the SDK's stats DI over its shared data layer, load from
 * the backend stand-in once the event's player configuration is loaded.
 */
@RunWith(RobolectricTestRunner::class)
class StatsDITest {

    /**
     * Its base URL feeds both Environment endpoints and the event's stats URL, so every request
     * made here goes to paths this test serves.
     */
    private val backend = OnRewindBackendStub()
    /**
     * Collects every analytics event the shared DI passes to its callback; the lineups test
     * expects exactly one entry.
     */
    private val analytics = CopyOnWriteArrayList<AnalyticsEvent>()
    private val sharedDI = OnRewindSharedDI(
        RuntimeEnvironment.getApplication(),
        Environment.Custom(backend.baseUrl, backend.baseUrl),
        { analytics.add(it) },
        ResourceProviders(StringResourceProviderImpl(), ColorResourceProviderImpl(), ImageResourceProviderImpl(), TextStyleResourceProviderImpl()),
    )
    /**
     * Holds the event state the stats DIs read; its scope is the one cancelled in tearDown.
     */
    private val eventDI = EventDI(sharedDI)

    @After
    fun tearDown() {
        // Stops the event's coroutines before the backend closes, so no load keeps running after
        // the test.
        eventDI.scope.cancel()
        backend.close()
    }

    /**
     * The stats URL is the backend's stats/ path and the opta gameId is g1, so the stores request
     * /stats/games/g1?type=...; the sport argument sets Sport.name.
     */
    private fun loadEvent(sport: String) = runBlocking {
        backend.serve("/main-api/common/player-payload", """{"assetsUrl":"${backend.baseUrl}assets","wowza":{"protocol":"http","mediaEndpoint":"127.0.0.1:1","appNameBroadcast":"live"},"modules":{}}""")
        backend.serve(
            "/video-stats-service-api/events/e1/player",
            """{"id":"e1","name":"Home - Away","state":"live","Video":{"id":"v1","url":"http://127.0.0.1:1/v1.m3u8","duration":10},
               "Challengers":[{"id":"c1","name":"Home","type":"team","providerId":"h"},{"id":"c2","name":"Away","type":"team","providerId":"a"}],
               "stats":{"url":"${backend.baseUrl}stats/"},"options":{"opta":{"gameId":"g1"}},"Round":{"Competition":{"providerId":"comp"}},
               "Sport":{"id":"s","name":"$sport"}}"""
        )
        // Must finish before a stats DI is built, since the stores load only once the event's
        // player configuration is loaded.
        eventDI.eventsRepository.getPlayerConfiguration("e1")
    }

    @Test
    fun `handball game stats show the score and stats of the event's game once shown`(): Unit = runBlocking {
        loadEvent("Handball")
        backend.serve(
            "/stats/games/g1?type=game",
            """{"score":{"data":[{"id":"h","name":"Home","value":25},{"id":"a","name":"Away","value":23}]},
               "totalShotSuccess":{"data":[61.6,55.2]},"totalshots":{"data":[40,42]},"fouls":{"data":[3]}}"""
        )
        // Built after loadEvent and after the game path is served, so its first fetch finds both
        // the event and the response.
        val store = HandballStatsDI(eventDI).provideHandballGameStatsStore()

        // Starts the fetch; the scene stays non-Data until the response is mapped.
        store.state.value.onAppear()

        // The timeout makes a store that never reaches Data fail the test instead of hanging it.
        val game = withTimeout(5_000) { store.state.asStateFlow().first { it.scene is Scene.Data } }.scene.getDataOrNull()!!
        with(game) {
            assertEquals("25".toStringKMM(), scoreUI.homeTeamScore.text)
            assertEquals("23".toStringKMM(), scoreUI.awayTeamScore.text)
            // The served success rate 61.6 is expected as "62", a rounded whole number.
            assertEquals("62".toStringKMM(), totalScoreSuccessUI.home.text)
            assertEquals("42".toStringKMM(), shotsUI.away1.text)
            // A stat with one value only, or none at all, shows as missing.
            assertEquals("-".toStringKMM(), foulsUI.home.text)
            assertEquals("-".toStringKMM(), offsidesUI.away.text)
        }
    }

    @Test
    fun `football lineups show the chosen team's squad and tell the host which team was chosen`(): Unit = runBlocking {
        loadEvent("Football")
        fun team(id: String, name: String, tactic: String, player: String) =
            """{"id":"$id","name":"$name","shortName":"${name.take(3)}","tactic":"$tactic","coach":{"name":"C$id","firstName":"F"},
                "startup":[{"name":"$player","numShirt":9,"goals":2,"yellowCards":"true"}],"substitutes":[]}"""
        // Home is listed first, and the first Data state below shows the home team's lineup.
        backend.serve("/stats/games/g1?type=lineup", """{"teams":[${team("h", "Home", "4-4-2", "Hugo")},${team("a", "Away", "3-5-2", "Alan")}]}""")
        val store = FootballStatsDI(eventDI).provideLineupsStore()

        store.state.value.onAppear()

        // The first Data state has the home tactic 4-4-2, before any team is chosen.
        val home = withTimeout(5_000) { store.state.asStateFlow().first { it.scene is Scene.Data } }.scene.getDataOrNull()!!
        assertEquals("4-4-2".toStringKMM(), home.teamLineupsInfo.tactic.text)
        // Switching team goes through the toggle's select callback, the same path a user tap
        // takes.
        home.teamToggleUi.awayTeam.select()
        val away = withTimeout(5_000) {
            // Waits on the tactic text instead of the first Data state, because the store is
            // already in Data with the home team.
            store.state.asStateFlow().first { it.scene.getDataOrNull()?.teamLineupsInfo?.tactic?.text == "3-5-2".toStringKMM() }
        }.scene.getDataOrNull()!!
        val starting = away.teamLineupsInfo.squad.single { it.type == FootballLineupType.STARTUP }.players.single()
        assertEquals("Alan".toStringKMM(), starting.name.text)
        // The single starter has goals 2 and a yellow card, and the test expects two badges; the
        // first reads "2", the goal count.
        assertEquals(2, starting.badges.size)
        assertEquals("2".toStringKMM(), starting.badges.first().text?.text)
        // Choosing the away team is the only analytics event; it carries empty strings in its
        // first two fields, STARTUP and the team name "Away".
        assertEquals(
            AnalyticsEvent.Stats.Football.SelectLineupsTeam("", "", AnalyticsEvent.Stats.Football.LineupsType.STARTUP, "Away"),
            analytics.single(),
        )
    }
}
