/*
 * Builds the marker filter store directly, feeds it an event, then drives MarkerFilterView under
 * Robolectric and checks both the shown cells and the store. The store runs on an unconfined
 * scope, so inputs are handled on the calling thread. MarkerFiltersViewModel maps the store's
 * state to the view's state and carries the filter's output events. The view is fed by hand
 * through show(): each call sets the state once, and the lists settle only after main-looper work
 * and layout passes.
 */
package com.dornemex.onrewind.ui.markerfilter

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.kmm.gaba.base.store.createStoreBinder
import com.dornemex.onrewind.R
import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.MarkerType
import com.dornemex.onrewind.domain.models.event.Participant
import com.dornemex.onrewind.domain.models.event.Team
import com.dornemex.onrewind.feature.filter.MarkerFilterFeature
import com.dornemex.onrewind.feature.filter.MarkerFilterInput
import com.dornemex.onrewind.feature.filter.MarkerFilterItemUi
import com.dornemex.onrewind.feature.filter.MarkerFilterOutputEvent
import com.dornemex.onrewind.feature.filter.MarkerFilterUiStateMapper
import com.dornemex.onrewind.kmm.mapper.PageIndicatorStateMapper
import com.dornemex.onrewind.kmm.mapper.PickerItemBackgroundStateMapper
import com.dornemex.onrewind.resources.ColorResourceProviderImpl
import com.dornemex.onrewind.resources.ImageResourceProviderImpl
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.onrewind.resources.StringResourceProviderImpl
import com.dornemex.onrewind.resources.TextStyleResourceProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The marker filter panel: both teams and the marker types that occur in the event; a type
 * chosen on the panel and confirmed hands its markers back to the player.
 */
@RunWith(RobolectricTestRunner::class)
class MarkerFilterViewTest {

    /**
     * The event's three marker types; the panel is expected to list them in the order shot, goal,
     * card.
     */
    private val shot = MarkerType("shot", "Shot", "s1", "http://127.0.0.1/markers/shot.svg", null, false, false, 0, 0, 1, emptySet())
    private val goal = MarkerType("goal", "Goal", "s1", "http://127.0.0.1/markers/goal.svg", null, false, false, 0, 0, 2, emptySet())
    private val card = MarkerType("card", "Card", "s1", "http://127.0.0.1/markers/card.svg", null, false, false, 0, 0, 3, emptySet())
    private val home = Team("h", "Home", "HOM", null, null, emptyList())
    private val away = Team("a", "Away", "AWA", null, null, emptyList())
    /**
     * One home goal and one away shot; no marker has the card type, which is what disables it.
     */
    private val homeGoal = Marker("m1", 0, 10, null, "e1", home, false, goal, null)
    private val awayShot = Marker("m2", 20, 30, null, "e1", away, false, shot, null)

    @Test
    fun `the panel offers the teams and the event's marker types, and confirming a type filters to it`() = runBlocking {
        // Unconfined runs store work on the calling thread until its first suspension, and
        // SupervisorJob keeps one failed child from cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val rp = ResourceProviders(StringResourceProviderImpl(), ColorResourceProviderImpl(), ImageResourceProviderImpl(), TextStyleResourceProviderImpl())
        // The mapper turns the store's state into UI state and pushes it to the consumer that the
        // binder passes in.
        val binder = MarkerFilterFeature().createStoreBinder(MarkerFilterFeature.initialState(), scope) { consumer ->
            MarkerFilterUiStateMapper(rp, PickerItemBackgroundStateMapper(rp), PageIndicatorStateMapper(rp), consumer)
        }
        // Loads the markers, the types and both teams as if the event had arrived.
        binder.runtime.proceed(
            MarkerFilterInput.Internal.EventUpdated(
                listOf(homeGoal, awayShot), listOf(shot, goal, card), listOf(Participant("h", "Home", null), Participant("a", "Away", null)),
            )
        )
        // Five filters means two teams plus three marker types; withTimeoutOrNull gives null after
        // 5 s, which fails the assert.
        assertNotNull("event loaded", withTimeoutOrNull(5_000) { binder.store.state.asStateFlow().first { it.filters.size == 5 } })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = MarkerFilterView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(1280, 720))
        val viewModel = MarkerFiltersViewModel(binder.store)
        fun show() {
            // Maps the store's current state and sets it on the view; later store changes reach
            // the view only through another show().
            view.state = viewModel.mapUI(binder.store.state.value)
            // The lists' diffs are worked out off the main thread, then posted back to it; the
            // pages bind their own lists when they are laid out.
            repeat(10) {
                // Each of the ten rounds sleeps 30 ms in real time, drains the main looper and
                // then measures and lays out at exactly 1280×720, so the diffs can post back and
                // the pages can bind.
                Thread.sleep(30)
                shadowOf(Looper.getMainLooper()).idle()
                view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 1280, 720)
            }
        }
        fun items(): List<View> {
            // The first page of the picker, whose grid holds the filter cells in order.
            val page = view.findViewById<RecyclerView>(R.id.pickerRecycler).getChildAt(0) as ViewGroup
            val grid = page.findViewById<RecyclerView>(R.id.pageRecycler)
            return (0 until grid.childCount).map { grid.getChildAt(it) }
        }
        show()
        // The card type has no marker in the event: it comes last, and cannot be chosen.
        assertEquals(listOf("HOME", "AWAY", "SHOT", "GOAL", "CARD"), items().map { it.findViewById<TextView>(R.id.text).text.toString() })
        // Only the card cell, which has no marker in the event, is disabled.
        assertEquals(listOf(true, true, true, true, false), items().map { it.isEnabled })

        // Index 3 is the goal cell.
        items()[3].performClick()
        // Waits for the store to mark the goal type as selected.
        assertNotNull("goal chosen", withTimeoutOrNull(5_000) {
            binder.store.state.asStateFlow().first { state -> state.filters.any { it is MarkerFilterItemUi.MarkerType && it.id == "goal" && it.isSelected } }
        })
        show()
        // Only the goal cell is activated; the team cells are not.
        assertEquals(listOf(false, false, false, true, false), items().map { it.isActivated })

        view.findViewById<View>(R.id.submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Submitting emits an output event whose markers are those of the goal type, which here is
        // only the home goal.
        val applied = withTimeoutOrNull(5_000) { viewModel.outputEvent.first() }
        assertEquals(listOf(homeGoal), (applied as MarkerFilterOutputEvent.InternalApplyFilter).markers)
        // Stops the store's coroutines.
        scope.cancel()
    }
}
