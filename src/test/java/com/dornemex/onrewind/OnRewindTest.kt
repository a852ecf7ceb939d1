/*
 * Drives the SDK through its public OnRewind entry points after OnRewindTestSdk has initialised it
 * against a local backend. Each test registers JSON for exact request paths, then loads an event
 * through an event component or repository and checks the mapped models, or selects something in a
 * store and waits for the host listener to hear it. Every test instance gets its own component,
 * whose scope is cancelled after the test.
 */
package com.dornemex.onrewind

import com.dornemex.onrewind.analytics.OnRewindEventListener
import com.dornemex.onrewind.domain.Environment
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.PlayerData
import com.dornemex.onrewind.domain.models.event.SportType
import com.dornemex.onrewind.ui.PlayerParameters
import com.galvimex.onrewind.domain.entity.stats.cycling.Filter
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualPointsLegend
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualPointsRiderStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsType
import com.galvimex.onrewind.domain.entity.stats.cycling.TeamStandings
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK from its public entry, as the host starts it: its events and stats come from the
 * environment's backend (the stand-in), and what its screens do reaches the host's listener.
 */
@RunWith(RobolectricTestRunner::class)
class OnRewindTest {

    /**
     * Reading backend runs OnRewindTestSdk's one-time init, which points the production url
     * property at this backend and initialises the SDK before any component below is made.
     */
    private val backend = OnRewindTestSdk.backend
    private val events = OnRewindTestSdk.eventComponent().eventsDI()

    /**
     * Cancels the component's scope so work launched by its stores ends with the test.
     */
    @After
    fun tearDown() = events.scope.cancel()

    /** Opens [eventId] as the player view does and waits for the event it loads. */
    private suspend fun openEvent(eventId: String): EventInfo {
        // Calling onAppear on the player store's current state starts the load, after which the
        // event flow goes from null to the loaded EventInfo.
        events.providePlayerStore(PlayerParameters.Builder().setEventId(eventId).build()).state.value.onAppear()
        // first returns the first non-null value, so the !! cannot fail; if no event arrives
        // within 10 s, a timeout is thrown instead.
        return withTimeout(10_000) { events.event.first { it != null } }!!
    }

    @Test
    fun `the initialised SDK loads events from its environment's backend, and a later initialise changes nothing`(): Unit = runBlocking {
        backend.serve("/video-stats-service-api/events/init/player", """{"id":"init","name":"Lyon - Nantes","state":"replay"}""")
        // This second initialise names a custom environment on port 1, yet the repository below is
        // expected to reach the test backend, so the first initialisation's environment stays in
        // force.
        OnRewind.initialize(
            OnRewind.InitParams.Builder()
                .setApplicationContext(RuntimeEnvironment.getApplication())
                .setEnvironment(Environment.Custom("http://127.0.0.1:1/", "http://127.0.0.1:1/"))
                .build()
        )

        val other = OnRewindTestSdk.eventComponent().eventsDI()
        // The cast fails the test if the backend answer maps to anything other than an event.
        val event = other.eventsRepository.getPlayerConfiguration("init").playerData as PlayerData.Event
        assertEquals("Lyon - Nantes", event.name)
        // Every event's component shares the SDK's one data layer.
        assertSame(events.sharedDI, other.sharedDI)
    }

    @Test
    fun `a cycling event's standings come from its stats url and competition, by ranking and with their filters`(): Unit = runBlocking {
        // The event's stats url and competition providerId shape the next request:
        // ${baseUrl}cycling/ with tdf gives /cycling/standings?competitionId=tdf.
        backend.serve(
            "/video-stats-service-api/events/tour/player",
            """{"id":"tour","name":"Stage 1","state":"replay","stats":{"url":"${backend.baseUrl}cycling/"},
               "options":{"opta":{"gameId":"g-tour"}},"Round":{"Competition":{"providerId":"tdf"}},"Sport":{"id":"c","name":"cycling.road"}}"""
        )
        // Three rankings are served: individual points with one group, team, and an unknown
        // mountain ranking. The points group also carries an unnamed team value and a shirt
        // filter.
        backend.serve(
            "/cycling/standings?competitionId=tdf",
            """[{"stageId":"s1","stageName":"Stage 1","rankingType":"individual-points","groups":[{"groupId":"g","groupName":"Points",
                  "filters":[{"key":"teamId","values":[{"id":"t1","name":"Blue"},{"id":"t0"}]},{"key":"shirt","values":[{"id":"x","name":"X"}]}],
                  "columns":[{"key":"points","title":"Pts"}],"standings":[{"id":"r1","name":"Rider One","team":"Blue","position":1,"points":"42"}]}]},
               {"stageId":"s1","stageName":"Stage 1","rankingType":"team","groups":[{"groupId":"t","standings":[{"id":"t1","name":"Blue","position":1,"time":"12:00:00"}]}]},
               {"stageId":"s1","stageName":"Stage 1","rankingType":"mountain","groups":[]}]"""
        )
        // getStandings takes no arguments, so the event must be loaded first for the repository to
        // know its stats url and competition.
        assertEquals(SportType.CYCLING, openEvent("tour").sportType)

        val standings = events.cyclingStatsRepository.getStandings()

        // An unknown ranking is left out; riders and teams are told apart by the ranking.
        assertEquals(listOf(StandingsType.INDIVIDUAL_POINTS, StandingsType.TEAM), standings.map { it.type })
        val points = standings[0].groups.single()
        assertEquals("42", (points.standings.single() as IndividualPointsRiderStandings).points)
        // The legend's points title comes from the column whose key is points.
        assertEquals("Pts", (points.legend as IndividualPointsLegend).points)
        // Only the team and country filters are offered, each with its named items.
        assertEquals(listOf(Filter.Type.TEAM), points.filters.map { it.type })
        // Of the teamId values t1 and t0, only t1 has a name, so only its title Blue is kept.
        assertEquals(listOf("Blue"), points.filters.single().items.map { it.title })
        assertEquals("Blue", (standings[1].groups.single().standings.single() as TeamStandings).team.name)
    }

    @Test
    fun `the host's listener hears the period chosen in the period selector, under the event's teams`(): Unit = runBlocking {
        // Module 1 is MARKERS in the common payload. The single main marker type and its marker
        // give one period, 2nd half, from 2700 to 5400.
        backend.serve(
            "/video-stats-service-api/events/derby/player",
            """{"id":"derby","name":"Derby","state":"replay","activatedModules":[1],
               "Challengers":[{"id":"c1","name":"Home","type":"team"},{"id":"c2","name":"Away","type":"team"}],
               "MarkerTypes":[{"id":"h2","name":"2nd half","ico":"half","SportId":"football","isMain":true}],
               "Markers":[{"id":"p2","startTime":2700,"endTime":5400,"description":"2nd half","MarkerTypeId":"h2"}],
               "Sport":{"id":"football","name":"soccer.league","timelineType":"double"}}"""
        )
        val heard = CopyOnWriteArrayList<AnalyticsEvent>()
        val host = object : OnRewindEventListener {
            override fun onEvent(event: AnalyticsEvent) {
                heard += event
            }
        }
        // The SDK lives for the whole process, so the listener is removed in finally to keep it
        // from hearing later tests.
        OnRewind.addEventListener(host)
        try {
            openEvent("derby")
            val periods = events.providePeriodsStore()
            withTimeout(5_000) { periods.state.asStateFlow().first { it.periods.isNotEmpty() } }.periods.single().select()

            // The second value is built from the two challengers' names, Home and Away.
            val expected = AnalyticsEvent.PeriodSelector.SelectPeriod("derby", "Home vs Away", "2nd half")
            // Polls every 10 ms until an equal event arrives, and fails after 5 s.
            withTimeout(5_000) { while (expected !in heard) delay(10) }
        } finally {
            OnRewind.removeEventListener(host)
        }
    }
}
