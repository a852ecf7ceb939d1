package com.dornemex.onrewind.data.repository

import com.dornemex.onrewind.backend.OnRewindBackendStub
import com.dornemex.onrewind.data.mapper.ChallengerMapper
import com.dornemex.onrewind.data.mapper.ExternalEventConfigMapper
import com.dornemex.onrewind.data.mapper.MarkerMapper
import com.dornemex.onrewind.data.mapper.MarkerTypeMapper
import com.dornemex.onrewind.data.mapper.PlaceholderMapper
import com.dornemex.onrewind.data.mapper.PlayerConfigurationMapper
import com.dornemex.onrewind.data.mapper.PlayerPayloadMapper
import com.dornemex.onrewind.data.mapper.StreamMapper
import com.dornemex.onrewind.data.mapper.VideoMapper
import com.dornemex.onrewind.data.mapper.stats.football.GameStatsMapper
import com.dornemex.onrewind.data.mapper.stats.football.LatestResultsMapper
import com.dornemex.onrewind.data.mapper.stats.football.LineupMapper
import com.dornemex.onrewind.data.mapper.stats.football.StageMapper
import com.dornemex.onrewind.data.repository.stats.OnRewindFootballStatsRepositoryImpl
import com.dornemex.onrewind.data.repository.stats.StatsUrlBuilder
import com.dornemex.onrewind.domain.Environment
import com.dornemex.onrewind.domain.models.DirectVideoExternalEventConfig
import com.dornemex.onrewind.domain.models.SportExternalEventConfig
import com.dornemex.onrewind.domain.models.event.OnRewindModule
import com.dornemex.onrewind.domain.models.event.PlayerData
import com.dornemex.onrewind.domain.models.event.StreamType
import com.dornemex.onrewind.domain.models.event.Team
import com.dornemex.onrewind.domain.models.event.UrlStream
import com.dornemex.onrewind.domain.models.event.UrlVideo
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Loads an event's player data and its football stats from the backend stand-in, through the
 * repositories and mappers the SDK uses, with the environment pointing at 127.0.0.1.
 */
class OnRewindEventsRepositoryImplTest {

    private val backend = OnRewindBackendStub()
    private val environment = Environment.Custom(backend.baseUrl, backend.baseUrl)
    private val statsUrlBuilder = StatsUrlBuilder()

    private fun client(baseUrl: String) = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        defaultRequest { url(baseUrl) }
    }

    private val repository = OnRewindEventsRepositoryImpl(
        mainApiHttpClient = client(environment.mainApiUrl),
        videoStatsServiceHttpClient = client(environment.videoStatsUrl),
        playerPayloadMapper = PlayerPayloadMapper(),
        playerConfigurationMapper = PlayerConfigurationMapper(
            ChallengerMapper(), VideoMapper(), MarkerMapper(), StreamMapper(), MarkerTypeMapper(), PlaceholderMapper()
        ),
        externalConfigMapper = ExternalEventConfigMapper(),
        statsUrlBuilder = statsUrlBuilder,
    )

    private val footballStats = OnRewindFootballStatsRepositoryImpl(
        client(environment.videoStatsUrl), statsUrlBuilder, GameStatsMapper(), LatestResultsMapper(), LineupMapper(), StageMapper()
    )

    @After
    fun tearDown() = backend.close()

    private fun servePayload() = backend.serve(
        "/main-api/common/player-payload",
        """{"assetsUrl":"${backend.baseUrl}assets","wowza":{"protocol":"http","mediaEndpoint":"127.0.0.1:1","appNameBroadcast":"live"},
           "modules":{"STATS":3,"MULTICAM":5}}"""
    )

    @Test
    fun `an event loads with its video, teams, markers, streams and modules, and its stats come from its stats url`() = runBlocking {
        servePayload()
        backend.serve(
            "/video-stats-service-api/events/e1/player",
            """{"id":"e1","name":"Lyon - Nantes","state":"live","activatedModules":[3,5,9],
               "Video":{"id":"v1","url":"http://127.0.0.1:1/v1.m3u8","duration":5400.5},
               "Challengers":[{"id":"c1","name":"Lyon","type":"team","providerId":"t-home"},{"id":"c2","name":"Nantes","type":"team","providerId":"t-away"}],
               "MarkerTypes":[{"id":"goal","name":"Goal","ico":"goal","SportId":"s1"}],
               "Markers":[{"id":"m1","startTime":60,"endTime":75,"MarkerTypeId":"goal","ChallengerId":"c1","startTimeTs":"2024-05-01T20:01:00.000Z"}],
               "Streams":[{"id":"s-main","key":"main","streamType":"main","offset":2},{"id":"s-cam","key":"cam","streamType":"additional","mapCoordinates":{"x":50,"y":25,"r":3}}],
               "stats":{"url":"${backend.baseUrl}stats/"},"options":{"opta":{"gameId":"g42"}},"Round":{"Competition":{"providerId":"comp7"}},
               "Sport":{"id":"s1","name":"Football"}}"""
        )
        backend.serve(
            "/stats/games/g42?type=game",
            """{"score":{"data":[{"id":"t-home","name":"Lyon","value":2},{"id":"t-away","name":"Nantes","value":1}]},
               "shots":{"data":[11,7]},"penalties":{"data":[4,5]}}"""
        )

        val data = repository.getPlayerConfiguration("e1")

        val event = data.playerData as PlayerData.Event
        assertEquals("live", event.type)
        assertEquals("${backend.baseUrl}stats/", event.statsUrl)
        assertEquals(setOf(OnRewindModule.STATS, OnRewindModule.MATCHCAST), event.modules)
        assertEquals(5_400_500L, (event.video as UrlVideo).duration)
        assertEquals(listOf("Lyon", "Nantes"), event.challengers.filterIsInstance<Team>().map { it.name })
        val marker = event.markers.single()
        assertEquals(60_000L, marker.startTime)
        assertEquals("${backend.baseUrl}assets/markers/s1/goal.svg", marker.iconUrl)
        assertEquals("c1", marker.challenger?.id)
        val (main, cam) = event.streams.map { it as UrlStream }
        assertEquals("http://127.0.0.1:1/live/main/index.m3u8", main.url)
        assertEquals(2_000L, main.offset)
        assertEquals(StreamType.ADDITIONAL, cam.type)
        assertEquals(0.5f, cam.coordinates!!.x)
        assertEquals(
            SportExternalEventConfig(eventId = "e1", homeTeamId = "t-home", awayTeamId = "t-away", gameId = "g42", competitionId = "comp7"),
            data.externalEventConfig,
        )

        val game = footballStats.getGameStats()
        assertEquals(2, game.scoreInfo.homeScore)
        assertEquals(1, game.scoreInfo.awayScore)
        assertEquals(4, game.scoreInfo.homePenalties)
        assertEquals(5, game.scoreInfo.awayPenalties)
        assertEquals(11, game.stats.totalShots?.homeValue)
    }

    @Test
    fun `an error response gives the error with its code`() = runBlocking {
        servePayload()
        backend.serve("/video-stats-service-api/events/gone/player", """{"status":404,"message":"Event not found"}""")

        val data = repository.getPlayerConfiguration("gone")

        assertEquals(PlayerData.Error("Event not found", 404), data.playerData)
    }

    @Test
    fun `an external configuration by game id names the event or the direct video`() = runBlocking {
        backend.serve(
            "/data-providers-service-api/acme/player/g1",
            """{"onrewindEventId":"e9","vendorGameId":"g1","vendorHomeTeamId":"h","vendorAwayTeamId":"a","vendorCompetitionId":"c"}"""
        )
        assertEquals(
            SportExternalEventConfig(eventId = "e9", homeTeamId = "h", awayTeamId = "a", gameId = "g1", competitionId = "c"),
            repository.getEventConfigurationByGameId("g1", "acme"),
        )

        val other = OnRewindEventsRepositoryImpl(
            client(environment.mainApiUrl), client(environment.videoStatsUrl), PlayerPayloadMapper(),
            PlayerConfigurationMapper(ChallengerMapper(), VideoMapper(), MarkerMapper(), StreamMapper(), MarkerTypeMapper(), PlaceholderMapper()),
            ExternalEventConfigMapper(), StatsUrlBuilder(),
        )
        backend.serve("/config/video.json", """{"onrewindVideoId":"v3","onrewindVideoUrl":"http://127.0.0.1:1/v3.mp4"}""")
        val config = other.getExternalEventConfiguration("config/video.json") as DirectVideoExternalEventConfig
        assertEquals("http://127.0.0.1:1/v3.mp4", config.videoUrl)
        assertTrue(backend.requests.contains("/config/video.json"))
    }
}
