/*
 * Tests the player in two ways. One test loads an event end to end through EventDI and the local
 * backend, and waits for the player scene and its main stream URL. The other tests call
 * PlayerFeature.reduce directly, with a repository that throws on every call, on a state given a
 * 50 000 position in a 0–100 000 range. Those tests check the scene chosen on load errors, seek
 * targets and clamping, when controller visibility is forwarded, and the analytics the mapper
 * derives from a seekbar stop.
 */
package com.dornemex.onrewind.feature.player

import com.dornemex.onrewind.backend.OnRewindBackendStub
import com.dornemex.onrewind.data.analytics.mapper.PlayerFeatureAnalyticsMapper
import com.dornemex.onrewind.di.OnRewindSharedDI
import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.domain.Environment
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.domain.models.event.EventConfiguration
import com.dornemex.onrewind.domain.models.event.PlayerData
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.SeekEvent
import com.dornemex.onrewind.domain.models.player.Visibility
import com.dornemex.onrewind.domain.models.player.VisibilityEvent
import com.dornemex.onrewind.domain.repository.OnRewindEventsRepository
import com.dornemex.onrewind.feature.player.model.InternalPlayerScene
import com.dornemex.onrewind.feature.player.model.SeekSource
import com.dornemex.onrewind.feature.player.model.ui.PlayerScene
import com.dornemex.onrewind.feature.player.model.ui.VideoSource
import com.dornemex.onrewind.resources.ColorResourceProviderImpl
import com.dornemex.onrewind.resources.ImageResourceProviderImpl
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.onrewind.resources.StringResourceProviderImpl
import com.dornemex.onrewind.resources.TextStyleResourceProviderImpl
import com.dornemex.onrewind.ui.PlayerParameters
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/**
 * The player opens an event from the backend stand-in and turns the controls' inputs into requests
 * for the video player.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerFeatureTest {

    private val backend = OnRewindBackendStub()
    /**
     * Analytics are dropped by the empty callback; this test checks only scenes and the event
     * flow.
     */
    private val eventDI = EventDI(
        OnRewindSharedDI(
            RuntimeEnvironment.getApplication(),
            Environment.Custom(backend.baseUrl, backend.baseUrl),
            { },
            ResourceProviders(StringResourceProviderImpl(), ColorResourceProviderImpl(), ImageResourceProviderImpl(), TextStyleResourceProviderImpl()),
        )
    )

    @After
    fun tearDown() {
        eventDI.scope.cancel()
        backend.close()
    }

    @Test
    fun `an event opens in the player scene with its main stream and is handed to the other stores`(): Unit = runBlocking {
        backend.serve(
            "/main-api/common/player-payload",
            """{"assetsUrl":"${backend.baseUrl}assets","wowza":{"protocol":"http","mediaEndpoint":"127.0.0.1:1","appNameBroadcast":"live"},"modules":{}}"""
        )
        // One stream with key main and type main, which the player picks as its source.
        backend.serve(
            "/video-stats-service-api/events/e1/player",
            """{"id":"e1","name":"Lyon - Nantes","state":"liveOn","Streams":[{"id":"s-main","key":"main","streamType":"main"}]}"""
        )
        val store = eventDI.providePlayerStore(PlayerParameters.Builder().setEventId("e1").build())
        // The first state's onAppear starts loading event e1.
        store.state.asStateFlow().first().onAppear()

        val scene = withTimeout(10_000) { store.state.asStateFlow().first { it.scene is PlayerScene.Player }.scene as PlayerScene.Player }
        // Protocol, endpoint, app name and the stream key main combine into the expected playlist
        // URL.
        assertEquals("http://127.0.0.1:1/live/main/index.m3u8", (scene.info.source as VideoSource.UrlSource).url)
        // The loaded event is also published on eventDI.event, where other stores read it.
        assertEquals("e1", withTimeout(5_000) { eventDI.event.first { it != null } }!!.id)
    }

    /**
     * Every repository call throws, so the tests below exercise only reduce and never a real load.
     */
    private val feature = PlayerFeature(object : OnRewindEventsRepository {
        override suspend fun getPlayerConfiguration(eventId: String) = throw IOException()
        override suspend fun getExternalEventConfiguration(url: String) = throw IOException()
        override suspend fun getEventConfigurationByGameId(gameId: String, provider: String) = throw IOException()
    })

    /**
     * Event id e1 is what the analytics mapper receives as the id in the last test.
     */
    private val configuration = EventConfiguration("e1", null, null, null, null, false, false, false, emptyList(), null)

    @Test
    fun `a failed load shows the error scene, but a failed refresh keeps the player`() {
        val loading = PlayerFeature.initialState(configuration)
        // An error while still loading switches to the Error scene.
        val failed = feature.reduce(loading, PlayerInput.Internal.LoadError(IOException("offline"))).state
        assertEquals(InternalPlayerScene.Error, failed.observableState.scene)

        val event = PlayerData.Event("e1", null, "replay", null, emptyList(), emptyList(), emptyList(), emptyList(), null, emptySet(), null, null, null)
        // A loaded event in state "replay" with no streams gives the Placeholder scene, not the
        // player.
        val placeholder = feature.reduce(loading, PlayerInput.Internal.PlayerConfigLoaded(event)).state
        assertEquals(InternalPlayerScene.Placeholder, placeholder.observableState.scene)

        // Builds a state that already shows the player, to test a failed refresh.
        val playing = withNewObservableState(loading) { it.copy(scene = InternalPlayerScene.Player) }
        // Once playing, a load error leaves the Player scene in place.
        assertEquals(InternalPlayerScene.Player, feature.reduce(playing, PlayerInput.Internal.LoadError(IOException())).state.observableState.scene)
    }

    @Test
    fun `seeks land inside the stream and the controls hide only when softly shown`() {
        val state = feature.reduce(
            PlayerFeature.initialState(configuration), PlayerInput.Playback.UpdateProgress(Progress(50_000, 0, 100_000))
        ).state

        val stop = feature.reduce(state, PlayerInput.Controller.Seek.NewSeekEvent(SeekEvent.Stop(0.25), SeekSource.SEEKBAR))
        // A stop at 0.25 of a 100 000 range seeks to 25 000.
        assertEquals(25_000L, (stop.outputEventList.single() as InternalPlayerOutputEvent.Seek).seek)
        val back = feature.reduce(state, PlayerInput.PlayPause.RequestRelativeSeek(-60_000, com.dornemex.onrewind.feature.player.model.PlayPauseSource.CONTROLLER))
        // 50 000 minus 60 000 is −10 000, which is clamped to the start, 0.
        assertEquals(0L, (back.outputEventList.single() as InternalPlayerOutputEvent.Seek).seek)

        val hidden = feature.reduce(state, PlayerInput.Controller.NewVisibilityEvent(VisibilityEvent.Soft(false)))
        assertEquals(Visibility.Soft(false), hidden.state.internalPlayerState.visibility)
        // A soft hide while softly shown updates the state and tells the controller to hide.
        assertEquals(false, (hidden.outputEventList.single() as InternalPlayerOutputEvent.UpdateControllerVisibility).visibility)
        val forced = feature.reduce(hidden.state, PlayerInput.Controller.NewVisibilityEvent(VisibilityEvent.Force(true))).state
        val soft = feature.reduce(forced, PlayerInput.Controller.NewVisibilityEvent(VisibilityEvent.Soft(false)))
        // After a forced show, a soft hide is ignored: the controls stay visible and nothing is
        // emitted.
        assertTrue(soft.state.internalPlayerState.visibility.isVisible)
        assertTrue(soft.outputEventList.isEmpty())
    }

    @Test
    fun `a seekbar drag released past the position is reported as a fast forward to where it seeks`() {
        val state = feature.reduce(
            PlayerFeature.initialState(configuration), PlayerInput.Playback.UpdateProgress(Progress(50_000, 0, 100_000))
        ).state
        val input = PlayerInput.Controller.Seek.NewSeekEvent(SeekEvent.Stop(0.75), SeekSource.SEEKBAR)
        val stop = feature.reduce(state, input)

        // The stop at 0.75 targets 75 000, after the 50 000 position, so the mapper reports a fast
        // forward from 50 000 to 75 000 with the given id and name.
        assertEquals(
            AnalyticsEvent.Seekbar.FastForward("e1", "Lyon - Nantes", 50_000, 75_000),
            PlayerFeatureAnalyticsMapper().onReduce(state, input, stop.state, stop.outputEventList, "e1", "Lyon - Nantes")
        )
    }
}
