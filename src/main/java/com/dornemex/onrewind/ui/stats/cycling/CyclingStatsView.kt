package com.dornemex.onrewind.ui.stats.cycling

import android.content.Context
import android.graphics.Color
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.R
import com.dornemex.onrewind.analytics.CyclingStatsEvent
import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.ui.CommonErrorUIMapper
import com.dornemex.onrewind.ui.base.cell.CommonFullErrorCell
import com.galvimex.onrewind.domain.entity.stats.cycling.Standings
import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsGroupUIMapper
import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsUIMapper
import com.galvimex.onrewind.ui.stats.cycling.page.adapter.CyclingStandingsAdapter
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The cycling stats: the event's standings, one tab a ranking, its selected group's riders or teams
 * listed by the older SDK's mappers and adapter. Each ranking shown tells the host's listener with a
 * CyclingStatsEvent (in AnalyticsEvent.Stats.Cycling), as the older SDK's cycling stats do.
 */
internal class CyclingStatsView(context: Context, private val events: EventDI, scope: CoroutineScope) : LinearLayout(context) {

    private val tabs = LinearLayout(context)
    private val rows = CyclingStandingsAdapter()
    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = rows
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.rgb(32, 32, 40))
        addView(HorizontalScrollView(context).apply { addView(tabs) })
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        scope.launch {
            val standings = runCatching { events.cyclingStatsRepository.getStandings() }.getOrElse {
                // A failed load shows the error cell that the other stats tabs show.
                val error = CommonErrorUIMapper(events.sharedDI.resourceProviders).mapFrom(Scene.Error<Nothing, Throwable>("cycling_standings", it, false))
                list.adapter = CompositeAdapter().apply { submitList(listOf(CommonFullErrorCell(error))) }
                return@launch
            }
            standings.forEach { ranking ->
                tabs.addView(TextView(context).apply {
                    text = ranking.name
                    setTextColor(Color.WHITE)
                    setPadding(32, 24, 32, 24)
                    setOnClickListener { show(ranking, this) }
                })
            }
            standings.firstOrNull()?.let { show(it, tabs.getChildAt(0) as TextView) }
        }
    }

    /**
     * The minimised player (PlayerMinimizeMaximizeHelper: the panel's size scaled down) and its
     * controls stand over the panel's right part below the tab bar, in every orientation: the tabs
     * and rows end before it, as the other stats tabs do. The padding is set before the children
     * are measured, so they are measured and placed within it in the same pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        setPaddingRelative(0, 0, (w * (1 - ResourcesCompat.getFloat(resources, R.dimen.onrewind_minimized_state_content_ratio))).toInt(), 0)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun show(standings: Standings, tab: TextView) {
        tabs.children.forEach { it.setBackgroundColor(if (it == tab) Color.rgb(0, 120, 200) else Color.TRANSPARENT) }
        val ui = StandingsUIMapper().mapFrom(standings, null)
        val group = standings.groups.firstOrNull { it.id == ui.pages.getOrNull(ui.selectedIndex)?.data?.groupId }
        rows.submitList(group?.let { StandingsGroupUIMapper().mapFrom(standings, it, emptyMap()).cells }.orEmpty())
        val data = events.sharedDI.analyticsManager.eventData
        val params = listOfNotNull("general_type_page" to standings.name, group?.let { "stage_name" to it.name }).toMap()
        val event = CyclingStatsEvent("tab_general_type", data.eventId, params, data.name)
        events.sharedDI.analyticsManager.sendEvent(AnalyticsEvent.Stats.Cycling(data.eventId.orEmpty(), data.name.orEmpty(), event))
    }
}
