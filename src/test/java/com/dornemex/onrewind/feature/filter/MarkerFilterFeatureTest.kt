/*
 * Runs the marker filter reducer directly, with no store, on three markers, three marker types and
 * two participants. Toggles only change a pending selection. ApplySelection moves it into the
 * applied selection, filters the markers, hands them on in InternalApplyFilter and then emits
 * Close. Close alone drops the pending changes and keeps the last applied selection.
 */
package com.dornemex.onrewind.feature.filter

import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.MarkerType
import com.dornemex.onrewind.domain.models.event.Participant
import com.dornemex.onrewind.domain.models.event.Team
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MarkerFilterFeatureTest {

    private val feature = MarkerFilterFeature()
    /**
     * The last argument lists goal under shot, so selecting shot also keeps goal markers; card is
     * used by no marker.
     */
    private val shot = MarkerType("shot", "Shot", "s1", "http://127.0.0.1/shot.svg", null, false, false, 0, 0, 1, setOf("goal"))
    private val goal = MarkerType("goal", "Goal", "s1", "http://127.0.0.1/goal.svg", null, false, false, 0, 0, 2, emptySet())
    private val card = MarkerType("card", "Card", "s1", "http://127.0.0.1/card.svg", null, false, false, 0, 0, 3, emptySet())
    private val home = Team("h", "Home", "HOM", null, null, emptyList())
    private val away = Team("a", "Away", "AWA", null, null, emptyList())
    private val homeGoal = Marker("m1", 0, 10, null, "e1", home, false, goal, null)
    private val awayShot = Marker("m2", 20, 30, null, "e1", away, false, shot, null)
    private val homeShot = Marker("m3", 40, 50, null, "e1", home, false, shot, null)

    /**
     * Shared starting state for both tests; it is built once per test instance from the
     * EventUpdated input.
     */
    private val loaded = feature.reduce(
        MarkerFilterFeature.initialState(),
        MarkerFilterInput.Internal.EventUpdated(
            listOf(homeGoal, awayShot, homeShot),
            listOf(shot, goal, card),
            listOf(Participant("h", "Home", null), Participant("a", "Away", null)),
        ),
    ).state

    @Test
    fun `applying a type and a challenger keeps their markers, child types included, and hands them on`() {
        var state = feature.reduce(loaded, MarkerFilterInput.Ui.ToggleMarkerTypeSelection("shot")).state
        state = feature.reduce(state, MarkerFilterInput.Ui.ToggleChallengerSelection("h")).state
        // Toggles alone leave filteredMarkers as loaded, since the choice is still pending.
        assertEquals(listOf(homeGoal, awayShot, homeShot), state.filteredMarkers)

        val applied = feature.reduce(state, MarkerFilterInput.Ui.ApplySelection)

        // Shot with its goal child, narrowed to home, keeps homeGoal and homeShot and drops
        // awayShot.
        assertEquals(listOf(homeGoal, homeShot), applied.state.filteredMarkers)
        assertEquals(shot, applied.state.selection.selectedMarkerType)
        assertNull(applied.state.pendingSelection)
        val handedOn = applied.outputEventList.filterIsInstance<MarkerFilterOutputEvent.InternalApplyFilter>().single()
        assertEquals(listOf(homeGoal, homeShot), handedOn.markers)
        assertEquals(MarkerFilterOutputEvent.Close, applied.outputEventList.last())
        // Card is not enabled because no loaded marker has that type.
        assertEquals(setOf("goal", "shot"), loaded.enabledMarkerTypeIds)
    }

    @Test
    fun `a second toggle clears the choice, and closing drops what was not applied`() {
        val applied = feature.reduce(
            feature.reduce(loaded, MarkerFilterInput.Ui.ToggleChallengerSelection("a")).state,
            MarkerFilterInput.Ui.ApplySelection,
        ).state
        assertEquals(listOf(awayShot), applied.filteredMarkers)

        // A second toggle on the applied challenger clears it from the active selection.
        val toggledOff = feature.reduce(applied, MarkerFilterInput.Ui.ToggleChallengerSelection("a")).state
        assertNull(toggledOff.activeSelection.selectedChallengerId)

        // Closing without applying restores the applied challenger "a" and emits only Close.
        val closed = feature.reduce(toggledOff, MarkerFilterInput.Ui.Close)
        assertEquals("a", closed.state.activeSelection.selectedChallengerId)
        assertEquals(listOf(MarkerFilterOutputEvent.Close), closed.outputEventList)
    }
}
