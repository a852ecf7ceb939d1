/*
 * Checks the periods reducer both through a live store and by calling reduce directly. Period
 * markers must arrive before selection or progress can resolve a period. Selecting a known id
 * emits a seek carrying that marker and makes it current. Progress on a recorded stream picks the
 * period whose span holds the position, and none in a gap. An unknown id changes nothing, and
 * Close only emits Close.
 */
package com.dornemex.onrewind.feature.period

import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.createStoreBinder
import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.MarkerType
import com.dornemex.onrewind.domain.models.player.Progress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PeriodsFeatureTest {

    /**
     * Both halves use this one type; the spans are 0–45 000 and 60 000–105 000, leaving a gap from
     * 45 000 to 60 000.
     */
    private val type = MarkerType("half", "Half", "football", "http://127.0.0.1/half.svg", null, true, false, 0, 45, 0, emptySet())
    private val firstHalf = Marker("p1", 0, 45_000, null, "e1", null, false, type, null)
    private val secondHalf = Marker("p2", 60_000, 105_000, null, "e1", null, false, type, null)

    @Test
    fun `selecting a period through the store seeks to it and marks it current`() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // The identity mapper makes the store expose PeriodsState itself, so no UI mapping is
        // involved in the checks.
        val binder = PeriodsFeature().createStoreBinder(
            initialState = PeriodsFeature.initialState(isLinearStream = false),
            scope = scope,
        ) { _ ->
            object : StateUiMapper<PeriodsState, PeriodsState> {
                override fun mapFrom(from: PeriodsState) = from
            }
        }
        val store = binder.store
        val runtime = binder.runtime

        // Markers are sent before the selection so that SelectPeriod("p2") can find its marker.
        runtime.proceed(PeriodsInput.Internal.PeriodMarkersUpdated(listOf(firstHalf, secondHalf)))
        runtime.proceed(PeriodsInput.Ui.SelectPeriod("p2"))

        val event = withTimeout(5_000) { store.outputEvents.asFlow().first() }
        // assertSame shows the seek carries the very marker instance that was supplied, not an
        // equal copy.
        assertSame(secondHalf, (event as PeriodsOutputEvent.InternalSeekToPeriod).marker)
        // Waits on the runtime state, since the current period may be set after the output event
        // is seen.
        val state = withTimeout(5_000) { runtime.state.first { it.currentPeriod != null } }
        assertEquals(secondHalf, state.currentPeriod)
        scope.cancel()
    }

    @Test
    fun `progress on a recorded stream picks the period it falls in, and none between periods`() {
        val feature = PeriodsFeature()
        val loaded = feature.reduce(
            PeriodsFeature.initialState(isLinearStream = false),
            PeriodsInput.Internal.PeriodMarkersUpdated(listOf(firstHalf, secondHalf)),
        ).state

        // 70 000 lies inside the second half's 60 000–105 000 span.
        val inSecond = feature.reduce(loaded, PeriodsInput.Internal.UpdateProgress(Progress(70_000, 0, 200_000))).state
        assertEquals(secondHalf, inSecond.currentPeriod)

        // 50 000 falls in the gap after the first half ends at 45 000, so the current period is
        // cleared.
        val between = feature.reduce(inSecond, PeriodsInput.Internal.UpdateProgress(Progress(50_000, 0, 200_000))).state
        assertNull(between.currentPeriod)
    }

    @Test
    fun `unknown period id keeps no period and emits no seek`() {
        val feature = PeriodsFeature()
        // State is built directly with one period, so "missing" matches no marker.
        val next = feature.reduce(
            PeriodsState(isLinearStream = false, periodMarkers = listOf(firstHalf)),
            PeriodsInput.Ui.SelectPeriod("missing"),
        )
        assertNull(next.state.currentPeriod)
        assertTrue(next.outputEventList.isEmpty())
    }

    @Test
    fun `close only emits the close event`() {
        val state = PeriodsState(isLinearStream = false, periodMarkers = listOf(firstHalf), currentPeriod = firstHalf)
        val next = PeriodsFeature().reduce(state, PeriodsInput.Ui.Close)
        // Close leaves the whole state equal to the input.
        assertEquals(state, next.state)
        assertEquals(listOf(PeriodsOutputEvent.Close), next.outputEventList)
    }
}
