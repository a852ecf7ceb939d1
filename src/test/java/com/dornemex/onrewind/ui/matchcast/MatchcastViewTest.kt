package com.dornemex.onrewind.ui.matchcast

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dornemex.onrewind.R
import com.dornemex.onrewind.di.OnRewindSharedDI
import com.dornemex.onrewind.di.event.EventDI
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The matchcast panel puts a camera on the field for each placed stream of the event; tapping one
 * plays its stream.
 */
@RunWith(RobolectricTestRunner::class)
class MatchcastViewTest {

    private val eventDI = EventDI(
        OnRewindSharedDI(
            RuntimeEnvironment.getApplication(),
            Environment.Custom("http://127.0.0.1:1/", "http://127.0.0.1:1/"),
            { },
            ResourceProviders(StringResourceProviderImpl(), ColorResourceProviderImpl(), ImageResourceProviderImpl(), TextStyleResourceProviderImpl()),
        )
    )

    @After
    fun tearDown() = eventDI.scope.cancel()

    private fun stream(id: String, type: StreamType, coordinates: Coordinates?) =
        UrlStream(id, id, coordinates, 0, type, "http://127.0.0.1:1/$id.m3u8")

    @Test
    fun `the field shows a camera a placed stream, and tapping one plays it`(): Unit = runBlocking {
        val goalCam = stream("goal", StreamType.ADDITIONAL, Coordinates(0.1f, 0.5f, 90f))
        val cornerCam = stream("corner", StreamType.ADDITIONAL, Coordinates(0.9f, 0.1f, 45f))
        val store = eventDI.provideMatchcastStore()
        eventDI.onEventLoaded(
            EventInfo(
                id = "e1", externalId = null, eventType = EventType.LIVE_ON, eventName = "Home - Away",
                markers = emptyList(), parentMarkers = emptyList(), markerTypes = emptyList(),
                mainStream = stream("main", StreamType.MAIN, null), additionalStreams = listOf(goalCam, cornerCam, stream("unplaced", StreamType.ADDITIONAL, null)),
                video = null, modules = setOf(OnRewindModule.MATCHCAST), timelineInfo = TimelineInfo(TimelineType.SINGLE, PeriodsType.NO_PERIODS, null),
                sportType = SportType.FOOTBALL, statsUrl = null,
            )
        )
        val viewModel = MatchcastViewModel(store)
        val state = withTimeout(5_000) { store.state.asStateFlow().first { it.additionalStreams.size == 2 } }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = MatchcastView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(1280, 720))
        view.state = viewModel.mapUI(state)
        shadowOf(Looper.getMainLooper()).idle()
        val field = view.findViewById<ViewGroup>(R.id.matchcastField)
        val cameras = (0 until field.childCount).map { field.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        assertEquals(2, cameras.size)
        assertEquals(true, view.findViewById<TextView>(R.id.matchcastOpenMainView).isActivated)

        val chosen = async { store.outputEvents.asFlow().first() }
        yield()
        cameras[1].performClick()
        assertEquals(cornerCam, (withTimeout(5_000) { chosen.await() } as MatchcastOutputEvent.SelectStream).stream)
    }
}
