package com.dornemex.onrewind.ui.periodselector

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
import com.dornemex.onrewind.feature.period.PeriodUiStateMapper
import com.dornemex.onrewind.feature.period.PeriodsFeature
import com.dornemex.onrewind.feature.period.PeriodsInput
import com.dornemex.onrewind.feature.period.PeriodsOutputEvent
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
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The period selector: the event's periods, laid out a page at a time, and a tap on one seeks the
 * player to it (through the periods feature, its UI mapper and the selector's view model).
 */
@RunWith(RobolectricTestRunner::class)
class PeriodSelectorViewTest {

    private fun type(id: String, name: String) =
        MarkerType(id, name, "football", "http://127.0.0.1/markers/$id.svg", null, true, false, 0, 45, 0, emptySet())

    private val firstHalf = Marker("p1", 0, 45_000, null, "e1", null, false, type("h1", "1st half"), null)
    private val secondHalf = Marker("p2", 60_000, 105_000, null, "e1", null, false, type("h2", "2nd half"), null)

    @Test
    fun `the selector lists the event's periods and a tap on one seeks to it`() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val rp = ResourceProviders(StringResourceProviderImpl(), ColorResourceProviderImpl(), ImageResourceProviderImpl(), TextStyleResourceProviderImpl())
        val binder = PeriodsFeature().createStoreBinder(PeriodsFeature.initialState(isLinearStream = false), scope) { consumer ->
            PeriodUiStateMapper(rp, PickerItemBackgroundStateMapper(rp), PageIndicatorStateMapper(rp), consumer)
        }
        binder.runtime.proceed(PeriodsInput.Internal.PeriodMarkersUpdated(listOf(firstHalf, secondHalf)))
        withTimeout(5_000) { binder.store.state.asStateFlow().first { it.periods.size == 2 } }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PeriodSelectorView2(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(1280, 720))
        val viewModel = PeriodSelectorViewModel(binder.store)
        view.setState(viewModel.state.value)
        shadowOf(Looper.getMainLooper()).idle()
        view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1280, 720)

        val page = view.findViewById<RecyclerView>(R.id.pickerRecycler).getChildAt(0) as ViewGroup
        val periods = page.findViewById<RecyclerView>(R.id.pageRecycler)
        // A short row is centred by a filler on each side of its periods.
        val cells = (0 until periods.childCount).map { periods.getChildAt(it) }
        assertEquals(listOf(null, "1ST HALF", "2ND HALF", null), cells.map { it.findViewById<TextView>(R.id.text)?.text?.toString() })

        cells[2].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val event = withTimeout(5_000) { viewModel.outputEvent.first() }
        assertSame(secondHalf, (event as PeriodsOutputEvent.InternalSeekToPeriod).marker)
        scope.cancel()
    }
}
