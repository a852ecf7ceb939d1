/*
 * Shows a team's lineups: tactic and coach labels, the team logo, a toggle button and a tab-linked
 * ViewPager2 whose pages are LineupPageCell grids. Setup and binding are split. initLineupsCell
 * runs once when the binding is inflated, giving the pager its CompositeAdapter and wiring the
 * tabs and the page callback. bindLineups runs on every bind, fills the header views and submits
 * new pages to that same adapter. initLineupsCell must run on a view before bindLineups, because
 * otherwise the cast of the pager adapter would throw. LineupsWithMapCell reuses both functions on
 * its own layout.
 */
package com.dornemex.onrewind.ui.stats.football.lineups.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsFootballLineupsCellBinding
import com.dornemex.onrewind.feature.stats.football.lineup.FootballTeamsLineupUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.ui.bindings.ImageBindings
import com.dornemex.onrewind.ui.stats.football.lineups.util.LineupBitmapIconProvider
import com.dornemex.onrewind.ui.widget.OnRewindToggleButton
import com.dornemex.resources.entity.extensions.setLabelKMM
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell

internal class LineupsCell(
    override val data: FootballTeamsLineupUi,
    private val provider: LineupBitmapIconProvider
) : ViewBindingCell<FootballTeamsLineupUi>() {

    companion object {
        private val LINEUP_PAYLOAD = Any()
    }

    override val layoutId: Int = R.layout.onrewind_stats_football_lineups_cell

    /**
     * A fixed id makes every LineupsCell the same item to the diff, so new lineup data arrives as
     * a change rather than a remove and insert.
     */
    override val uniqueId = "lineups"

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindStatsFootballLineupsCellBinding {
        val binding = OnrewindStatsFootballLineupsCellBinding.inflate(inflater, parent, false)
        binding.root.initLineupsCell()
        return binding
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        holder.itemView.bindLineups(data, provider)
    }

    /**
     * Every change carries LINEUP_PAYLOAD, so updates rebind into the existing pager; a payload
     * list without it returns false.
     */
    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int, payloads: List<Any>): Boolean {
        return if (payloads.contains(LINEUP_PAYLOAD)) {
            holder.itemView.bindLineups(data, provider)
            true
        } else {
            false
        }
    }

    override fun getChangePayload(newItem: Cell<*, *>) = LINEUP_PAYLOAD
}

internal fun View.initLineupsCell() {
    val pagerAdapterCompositeAdapter = CompositeAdapter()
    val pager: ViewPager2 = this.findViewById(R.id.lineupsPager)
    pager.adapter = pagerAdapterCompositeAdapter

    val tabs: TabLayout = findViewById(R.id.lineupsTabs)
    // Tab titles are read from the adapter's current pages. getOrNull covers a position that has
    // no page, and a cell that is not a LineupPageCell yields a null title.
    TabLayoutMediator(tabs, pager) { tab, position ->
        val item = pagerAdapterCompositeAdapter.currentList.getOrNull(position) as? LineupPageCell
        val pageTitle = item?.data?.title
        tab.text = pageTitle?.text?.getString(tabs.context)
    }.attach()

    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val item = pagerAdapterCompositeAdapter.currentList.getOrNull(position) as? LineupPageCell
            // Calls select() on the UI model of the newly shown page; for example, swiping to
            // position 1 selects the second squad entry.
            item?.data?.select()
        }
    })
}

internal fun View.bindLineups(ui: FootballTeamsLineupUi, provider: LineupBitmapIconProvider) {
    this.findViewById<TextView>(R.id.tacticLabel).setLabelKMM(ui.teamLineupsInfo.tacticLabel)
    this.findViewById<TextView>(R.id.tactic).setLabelKMM(ui.teamLineupsInfo.tactic)

    this.findViewById<TextView>(R.id.coachLabel).setLabelKMM(ui.teamLineupsInfo.coachLabel)
    this.findViewById<TextView>(R.id.coachName).setLabelKMM(ui.teamLineupsInfo.coachName)

    ImageBindings.loadIcon(
        this.findViewById<ImageView>(R.id.teamLogo),
        ui.teamLineupsInfo.teamLogo,
        ui.teamLineupsInfo.teamPlaceholder.imageResId
    )

    val adapter = this.findViewById<ViewPager2>(R.id.lineupsPager).adapter as CompositeAdapter
    // Each squad entry becomes one pager page, and the mediator gives each page one tab.
    adapter.submitList(ui.teamLineupsInfo.squad.map { LineupPageCell(it, provider) })

    this.findViewById<OnRewindToggleButton>(R.id.teamLineupsToggle).setState(ui.teamToggleUi)
}
