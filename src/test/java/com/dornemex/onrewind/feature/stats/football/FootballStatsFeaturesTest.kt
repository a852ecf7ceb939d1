/*
 * Runs the football stats features on a real ktor client and repository against a local backend.
 * Each store is built with a binder whose ui state only forwards onAppear and onDisappear, and the
 * tests wait on the runtime state. Game stats and standings load only when their screen appears,
 * and show Data or Error. The standings and tabs tests also call reduce directly, for stage choice
 * and the default tab.
 */
package com.dornemex.onrewind.feature.stats.football

import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleInputConsumer
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleUiState
import com.dornemex.kmm.gaba.base.store.lifecycle.createStoreBinder
import com.dornemex.onrewind.backend.OnRewindBackendStub
import com.dornemex.onrewind.data.mapper.stats.football.GameStatsMapper
import com.dornemex.onrewind.data.mapper.stats.football.LatestResultsMapper
import com.dornemex.onrewind.data.mapper.stats.football.LineupMapper
import com.dornemex.onrewind.data.mapper.stats.football.StageMapper
import com.dornemex.onrewind.data.repository.stats.OnRewindFootballStatsRepositoryImpl
import com.dornemex.onrewind.data.repository.stats.StatsUrlBuilder
import com.dornemex.onrewind.domain.models.SportExternalEventConfig
import com.dornemex.onrewind.domain.models.event.OnRewindModule
import com.dornemex.onrewind.domain.models.stats.football.GroupRoundInfo
import com.dornemex.onrewind.domain.models.stats.football.StageType
import com.dornemex.onrewind.feature.stats.football.game.FootballGameStatsFeature
import com.dornemex.onrewind.feature.stats.football.game.FootballGameStatsState
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsFeature
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsInput
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsState
import com.dornemex.onrewind.feature.stats.football.tabs.FootballStatsTab
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsFeature
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsInput
import com.dornemex.onrewind.kmm.Scene
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The football game stats and standings load from the stats stand-in when their screen appears.
 */
@RunWith(RobolectricTestRunner::class)
class FootballStatsFeaturesTest {

    private val backend = OnRewindBackendStub()
    /**
     * Points every stats request at the backend's stats path and gives the game, team and
     * competition ids used in the served paths.
     */
    private val urls = StatsUrlBuilder().apply {
        updateStatsUrl("${backend.baseUrl}stats")
        updateConfig(SportExternalEventConfig(eventId = "e1", homeTeamId = "h", awayTeamId = "a", gameId = "g1", competitionId = "c1"))
    }
    /**
     * ignoreUnknownKeys lets the served JSON carry fields the parsed models do not declare.
     */
    private val client = HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } }
    private val repository = OnRewindFootballStatsRepositoryImpl(client, urls, GameStatsMapper(), LatestResultsMapper(), LineupMapper(), StageMapper())
    /**
     * All stores share this scope; cancelling it in tearDown stops their loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() {
        scope.cancel()
        backend.close()
    }

    /** A ui state that only hands the screen's appearance on. */
    private class Shown<S : Any>(val state: S, private val lifecycle: LifecycleInputConsumer<*>) : LifecycleUiState {
        /**
         * Forwarding appearance is what starts the store's load.
         */
        override fun onAppear() = lifecycle.onAppear()
        override fun onDisappear() = lifecycle.onDisappear()
    }

    /**
     * Builds a mapper for a given state type that wraps each state with the store's lifecycle
     * consumer.
     */
    private fun <S : Any> mapper(lifecycle: LifecycleInputConsumer<*>) = object : StateUiMapper<S, Shown<S>> {
        override fun mapFrom(from: S) = Shown(from, lifecycle)
    }

    @Test
    fun `game stats load when the screen appears, and a failing load shows the error`() = runBlocking {
        backend.serve("/stats/games/g1?type=game", """{"score":{"data":[{"id":"h","value":3},{"id":"a","value":0}]}}""")
        val binder = FootballGameStatsFeature(repository).createStoreBinder(FootballGameStatsFeature.initialState(), scope) {
            mapper<FootballGameStatsState>(it)
        }

        binder.store.state.value.onAppear()

        val loaded = withTimeout(5_000) { binder.runtime.state.first { it.scene is Scene.Data } }
        // The home team h scored 3 in the served data.
        assertEquals(3, (loaded.scene as Scene.Data).data.scoreInfo.homeScore)
        assertTrue(backend.requests.contains("/stats/games/g1?type=game"))

        // A second store on the same repository and scope, built before the path is served again.
        val failing = FootballGameStatsFeature(repository).createStoreBinder(FootballGameStatsFeature.initialState(), scope) {
            mapper<FootballGameStatsState>(it)
        }
        // Re-served before the second store appears; an empty score list makes its load end in the
        // Error scene.
        backend.serve("/stats/games/g1?type=game", """{"score":{"data":[]}}""")
        failing.store.state.value.onAppear()
        withTimeout(5_000) { failing.runtime.state.first { it.scene is Scene.Error } }
        Unit
    }

    @Test
    fun `standings select the first stage and keep a chosen stage across refreshes`() = runBlocking {
        backend.serve(
            "/stats/standings?competitionId=c1",
            """[{"stageName":"Regular","stageId":"group","groups":[{"groupId":"g","standings":[{"id":"h","name":"Home","position":1,"points":9,"secondLegScore":null,"penaltiesScore":null}]}]},
                {"stageName":"Final","stageId":"knockout","groups":[]}]"""
        )
        val feature = FootballStandingsFeature(repository)
        val binder = feature.createStoreBinder(FootballStandingsFeature.initialState(), scope) { mapper<FootballStandingsState>(it) }

        binder.store.state.value.onAppear()

        val loaded = withTimeout(5_000) { binder.runtime.state.first { it.scene is Scene.Data } }
        val stages = (loaded.scene as Scene.Data).data
        // stageId group maps to DOMESTIC and knockout to KNOCKOUT, in the served order.
        assertEquals(listOf(StageType.DOMESTIC, StageType.KNOCKOUT), stages.map { it.type })
        assertEquals(9, (stages[0].groups.single() as GroupRoundInfo).standings.single().points)
        // With no choice made, the first stage is selected.
        assertEquals(stages[0].id, loaded.selectedStageId)
        // The home team id comes from the config set on the URL builder, not from the response.
        assertEquals("h", loaded.homeTeamId)

        val chosen = feature.reduce(loaded, FootballStandingsInput.Ui.SelectStage(stages[1].id)).state
        // A refresh with the same stages keeps the stage the user chose.
        val refreshed = feature.reduce(chosen, FootballStandingsInput.Internal.DataLoaded(stages, "h", "a")).state
        assertEquals(stages[1].id, refreshed.selectedStageId)
    }

    @Test
    fun `an event without game stats opens the stats on its first tab`() {
        val feature = FootballTabsFeature()
        // Lineup and standings modules without game stats give two tabs, and the first one,
        // LINEUPS, is current.
        val loaded = feature.reduce(
            FootballTabsFeature.initialState(),
            FootballTabsInput.Internal.EventLoaded(setOf(OnRewindModule.STATS_LINEUP, OnRewindModule.STATS_STANDINGS))
        ).state

        assertEquals(listOf(FootballStatsTab.LINEUPS, FootballStatsTab.STANDINGS), (loaded.scene as Scene.Data).data)
        assertEquals(FootballStatsTab.LINEUPS, loaded.currentTab)
    }
}
