package com.dornemex.onrewind.di.event

import com.dornemex.onrewind.di.OnRewindSharedDI
import com.dornemex.onrewind.di.stats.handball.HandballStatsDI
import com.dornemex.onrewind.domain.Environment
import com.dornemex.onrewind.domain.models.event.Coordinates
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.EventType
import com.dornemex.onrewind.domain.models.event.OnRewindModule
import com.dornemex.onrewind.domain.models.event.PeriodsType
import com.dornemex.onrewind.domain.models.event.SportType
import com.dornemex.onrewind.domain.models.event.StreamType
import com.dornemex.onrewind.domain.models.event.TimelineInfo
import com.dornemex.onrewind.domain.models.event.TimelineType
import com.dornemex.onrewind.domain.models.event.UrlStream
import com.dornemex.onrewind.feature.matchcast.MatchcastOutputEvent
import com.dornemex.onrewind.feature.stats.handball.tabs.HandballStatsTab
import com.dornemex.onrewind.kmm.extension.getDataOrNull
import com.dornemex.onrewind.resources.ColorResourceProviderImpl
import com.dornemex.onrewind.resources.ImageResourceProviderImpl
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.onrewind.resources.StringResourceProviderImpl
import com.dornemex.onrewind.resources.TextStyleResourceProviderImpl
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The event's stores follow the event its player loads.
 */
@RunWith(RobolectricTestRunner::class)
class EventDITest {

    private val eventDI = EventDI(
        OnRewindSharedDI(
            RuntimeEnvironment.getApplication(),
            Environment.Custom("http://127.0.0.1:1/", "http://127.0.0.1:1/"),
            { },
            ResourceProviders(StringResourceProviderImpl(), ColorResourceProviderImpl(), ImageResourceProviderImpl(), TextStyleResourceProviderImpl()),
        )
    )

    /**
     * The id fills the first two arguments and also names the url.
     */
    private fun stream(id: String, type: StreamType, coordinates: Coordinates?) =
        UrlStream(id, id, coordinates, 0, type, "http://127.0.0.1:1/$id.m3u8")

    private val main = stream("main", StreamType.MAIN, null)
    /**
     * The only camera with coordinates; the one named unplaced has none.
     */
    private val goalCam = stream("goal", StreamType.ADDITIONAL, Coordinates(0.1f, 0.5f, 90f))

    private val event = EventInfo(
        id = "e1", externalId = null, eventType = EventType.LIVE_ON, eventName = "Home - Away",
        markers = emptyList(), parentMarkers = emptyList(), markerTypes = emptyList(),
        mainStream = main, additionalStreams = listOf(goalCam, stream("unplaced", StreamType.ADDITIONAL, null)), video = null,
        modules = setOf(OnRewindModule.STATS_GAME, OnRewindModule.STATS_STANDINGS), timelineInfo = TimelineInfo(TimelineType.SINGLE, PeriodsType.NO_PERIODS, null),
        sportType = SportType.HANDBALL, statsUrl = null,
    )

    @After
    fun tearDown() = eventDI.scope.cancel()

    @Test
    fun `the camera picker shows the placed cameras and hands a chosen one to the player`(): Unit = runBlocking {
        // The store exists before the event arrives, so it must react to a later onEventLoaded.
        val store = eventDI.provideMatchcastStore()
        eventDI.onEventLoaded(event)

        val shown = withTimeout(5_000) { store.state.asStateFlow().first { it.additionalStreams.isNotEmpty() } }
        // Only the camera with coordinates is offered, so unplaced is left out.
        assertEquals(listOf("goal"), shown.additionalStreams.map { it.id })
        assertTrue(shown.mainStream!!.isSelected)

        // async does not start until the test coroutine suspends, so yield lets it begin
        // collecting before select emits.
        val chosen = async { store.outputEvents.asFlow().first() }
        yield()
        shown.additionalStreams.single().select()

        // The output event carries the goal camera's UrlStream.
        assertEquals(goalCam, (withTimeout(5_000) { chosen.await() } as MatchcastOutputEvent.SelectStream).stream)
        val after = withTimeout(5_000) { store.state.asStateFlow().first { it.additionalStreams.single().isSelected } }
        // Choosing a camera moves the selection off the main stream.
        assertFalse(after.mainStream!!.isSelected)
    }

    @Test
    fun `the stats tabs are the event's stats modules, in the screen's order`(): Unit = runBlocking {
        // The handball stats read the event through the same EventDI.
        val store = HandballStatsDI(eventDI).provideTabsStore()
        eventDI.onEventLoaded(event)

        val tabs = withTimeout(5_000) { store.state.asStateFlow().first { it.scene.getDataOrNull() != null } }.scene.getDataOrNull()!!.tabs
        // STATS_GAME and STATS_STANDINGS give GAME, then STANDINGS.
        assertEquals(listOf(HandballStatsTab.GAME, HandballStatsTab.STANDINGS), tabs.map { it.type })
        // The first tab starts out selected.
        assertTrue(tabs.first().isSelected)
    }
}
