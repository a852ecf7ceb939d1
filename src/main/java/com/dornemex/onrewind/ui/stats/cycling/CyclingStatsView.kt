package com.dornemex.onrewind.ui.stats.cycling

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.analytics.CyclingStatsEvent
import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.galvimex.onrewind.domain.entity.stats.cycling.Standings
import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsGroupUIMapper
import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsUIMapper
import com.galvimex.onrewind.ui.stats.cycling.page.adapter.CyclingStandingsAdapter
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

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.rgb(32, 32, 40))
        // The minimised player stands over the panel's right 60% from the top: in landscape the tabs
        // and rows end before it, in portrait they start below it.
        val screen = resources.displayMetrics
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setPaddingRelative(0, 0, screen.widthPixels * 60 / 100, 0)
        } else {
            setPaddingRelative(0, screen.heightPixels * 66 / 100, 0, 0)
        }
        addView(HorizontalScrollView(context).apply { addView(tabs) })
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        scope.launch {
            val standings = runCatching { events.cyclingStatsRepository.getStandings() }.getOrDefault(emptyList())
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
