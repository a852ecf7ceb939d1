/*
 * Runs the tutorial feature's store against a real tutorial manager whose preferences live in the
 * Robolectric application, so screens marked as watched stay marked within a test. The binder runs
 * the store on a Default-dispatcher scope with an identity UI mapper. The tests push inputs
 * through runtime.proceed and then block on the state flow until a predicate holds, because
 * updates arrive off the test thread. The last test calls reduce directly, without the store, to
 * check page stepping on its own. tearDown cancels the scope so each test's coroutines stop.
 */
package com.dornemex.onrewind.feature.tutorial

import android.content.Context
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.createStoreBinder
import com.dornemex.onrewind.data.preference.OnRewindPreferenceImpl
import com.dornemex.onrewind.data.preference.SharedPreferenceStorage
import com.dornemex.onrewind.data.repository.tutorial.TutorialManagerImpl
import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.EventType
import com.dornemex.onrewind.domain.models.event.OnRewindModule
import com.dornemex.onrewind.domain.models.event.PeriodsType
import com.dornemex.onrewind.domain.models.event.SportType
import com.dornemex.onrewind.domain.models.event.TimelineInfo
import com.dornemex.onrewind.domain.models.event.TimelineType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TutorialFeatureTest {

    /**
     * Real shared preferences rather than a mock, so markAsWatched, reset and getUnshownScreens
     * all go through the same storage the feature reads.
     */
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("onrewind-test", Context.MODE_PRIVATE)
    private val manager = TutorialManagerImpl(OnRewindPreferenceImpl(SharedPreferenceStorage(prefs)))
    /**
     * SupervisorJob keeps one failing child from cancelling the store's other coroutines; Default
     * dispatcher means state is emitted on another thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The identity mapper makes the binder's UI state the TutorialState itself, so the tests can
     * assert on raw fields.
     */
    private val binder = TutorialFeature(manager).createStoreBinder(TutorialFeature.initialState(), scope) { _ ->
        object : StateUiMapper<TutorialState, TutorialState> {
            override fun mapFrom(from: TutorialState) = from
        }
    }

    @After
    fun tearDown() = scope.cancel()

    /**
     * A minimal football event: only the event type and the module set vary, every other field is
     * empty or null.
     */
    private fun event(type: EventType, vararg modules: OnRewindModule) = EventInfo(
        "e1", null, type, "Lyon - Nantes", emptyList(), emptyList(), emptyList(), null, emptyList(), null,
        modules.toSet(), TimelineInfo(TimelineType.TEAMS, PeriodsType.MULTIPLE, null), SportType.FOOTBALL, null,
    )

    /**
     * first(predicate) suspends until a matching state is emitted; withTimeout fails the test
     * after 5 seconds instead of hanging.
     */
    private fun awaitState(predicate: (TutorialState) -> Boolean) =
        runBlocking { withTimeout(5_000) { binder.runtime.state.first(predicate) } }

    @Test
    fun `pages follow the event's modules and leave out watched screens`() {
        // TIMEWHEEL is watched before the event loads, so it has to be missing from the pages
        // built below.
        manager.markAsWatched(TutorialScreen.TIMEWHEEL)

        binder.runtime.proceed(TutorialInput.Internal.EventLoaded(event(EventType.LIVE_ON, OnRewindModule.MARKERS, OnRewindModule.STATS)))

        // A non-null eventInfo shows the EventLoaded input has been reduced and the pages are
        // built.
        val state = awaitState { it.eventInfo != null }
        // The expected order for a live event with MARKERS and STATS; TIMEWHEEL is absent because
        // it was watched above.
        assertEquals(
            listOf(TutorialScreen.INTRO, TutorialScreen.FILTER, TutorialScreen.PERIOD, TutorialScreen.VIDEO_LIVE_NAVIGATION, TutorialScreen.STATS),
            state.pages,
        )
        // A fresh page list starts on its first page.
        assertEquals(TutorialScreen.INTRO, state.currentPage)
    }

    @Test
    fun `skip stores every screen as watched and closes, and a reset brings the pages back`() {
        binder.runtime.proceed(TutorialInput.Internal.EventLoaded(event(EventType.REPLAY)))
        binder.runtime.proceed(TutorialInput.Internal.RequestShow)
        // RequestShow has to make the tutorial active before Skip is sent.
        awaitState { it.isActive }

        binder.runtime.proceed(TutorialInput.UI.Skip)
        // The output channel is read as a flow; the first event after Skip must be Close.
        val closed = runBlocking { withTimeout(5_000) { binder.store.outputEvents.asFlow().first() } }
        assertEquals(TutorialOutputEvent.Close, closed)
        assertFalse(awaitState { !it.isActive }.isActive)
        // An empty unshown set means Skip stored every screen as watched, not just the current
        // one.
        assertEquals(emptySet<TutorialScreen>(), manager.getUnshownScreens())

        // reset is called on the manager directly, not through the store; the wait below shows the
        // feature still picks the change up and rebuilds its pages.
        manager.reset()

        val state = awaitState { it.pages.isNotEmpty() }
        // A replay with no modules yields INTRO, TIMEWHEEL and VIDEO_VOD_NAVIGATION.
        assertEquals(listOf(TutorialScreen.INTRO, TutorialScreen.TIMEWHEEL, TutorialScreen.VIDEO_VOD_NAVIGATION), state.pages)
    }

    @Test
    fun `show next walks the pages and closes after the last`() {
        val feature = TutorialFeature(manager)
        var state = TutorialState(pages = listOf(TutorialScreen.INTRO, TutorialScreen.STATS), currentPage = TutorialScreen.INTRO, isActive = true)

        // ShowNext from INTRO moves to the next page in the list, STATS.
        state = feature.reduce(state, TutorialInput.UI.ShowNext).state
        assertEquals(TutorialScreen.STATS, state.currentPage)

        // On the last page ShowNext leaves the state unchanged and emits exactly one command
        // instead.
        val last = feature.reduce(state, TutorialInput.UI.ShowNext)
        assertEquals(state, last.state)
        assertEquals(1, last.cmdList.size)
    }
}
