/*
 * Shows football standings as a tabbed pager of rounds and reports page views and stage switches
 * to analytics. The base class drives the flow: createViewModel supplies a StandingsViewModel that
 * starts loading when it is built, and onDataChanged hands the resulting list of RoundInfoUI to an
 * adapter that the fragment owns. onViewCreated connects that adapter, the tabs and a page
 * listener to the new views, and onDestroyView detaches the adapter again. Each event tags the
 * page as "table" and adds the current page's stage type when it is known.
 */
package com.galvimex.onrewind.ui.stats.football.standings

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.viewpager.widget.ViewPager
import com.galvimex.onrewind.R
import com.galvimex.onrewind.analytics.StatsEvent
import com.galvimex.onrewind.domain.entity.stats.football.StageType
import com.galvimex.onrewind.ui.stats.common.BaseStatsPageFragment
import com.galvimex.onrewind.ui.stats.common.viewmodel.BaseStateViewModel
import com.galvimex.onrewind.ui.stats.football.standings.adapter.StandingsPagerAdapter
import com.galvimex.onrewind.ui.stats.football.standings.entity.RoundInfoUI
import com.galvimex.onrewind.ui.util.dpToPx
import com.galvimex.onrewind.ui.util.getViewModelProvider
import kotlinx.android.synthetic.main.onrewind_fragment_stats_standings.*

class StandingsFragment : BaseStatsPageFragment<List<RoundInfoUI>>() {

    override val contentLayoutResId = R.layout.onrewind_fragment_stats_standings

    // This narrowing cast holds because createViewModel builds a StandingsViewModel.
    override val viewModel get() = super.viewModel as StandingsViewModel

    @Suppress("UNCHECKED_CAST")
    override fun createViewModel(): BaseStateViewModel<List<RoundInfoUI>> =
        getViewModelProvider {
            StandingsViewModel().apply {
                statsComponent.inject(this)
                // Runs inside the factory lambda, so loading starts when that lambda builds the
                // model.
                reloadData()
            }
        }.get(BaseStateViewModel::class.java) as BaseStateViewModel<List<RoundInfoUI>>

    private val adapter = StandingsPagerAdapter()

    private fun getStageAnalyticsParam(): String? {
        // The safe calls yield null when the pager or the page's stage type is missing, and the
        // event then carries no stage.
        val position = standingsPager?.currentItem
        val stageType = position?.let(adapter::getItem)?.stageType
        return stageType?.let {
            when (it) {
                StageType.GROUP -> "group"
                StageType.DOMESTIC -> "domestic"
                StageType.KNOCKOUT -> "knockout"
            }
        }
    }

    private fun sendLineupsEvent(action: String, stage: String?) {
        val params = mutableMapOf<String, String>()
        stage?.let { params["stage"] = it }
        analytics.sendEvent {
            StatsEvent.Builder()
                .setAction(action)
                .addParam("page", "table")
                .addParamIfNotNull("stage", stage)
        }
    }

    override fun trackPage() {
        sendLineupsEvent("tab", getStageAnalyticsParam())
    }

    override fun onDataChanged(data: List<RoundInfoUI>?) {
        val rounds = data ?: emptyList()
        adapter.setRounds(rounds)
        // With zero or one round the tabs are hidden, since there is nothing to switch between.
        standingsTabs.isGone = rounds.size <= 1
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives this view, so the pager's reference to it
        // is cleared before the view goes away.
        standingsPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        standingsPager.adapter = adapter

        // The tabs take their titles and selection from the pager, so the adapter has to be set
        // before this call.
        standingsTabs.setupWithViewPager(standingsPager)
        standingsTabs.apply {
            // make start padding for tab's title bigger
            setPaddingRelative(16.dpToPx(), paddingTop, paddingEnd, paddingBottom)
        }

        standingsPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                sendLineupsEvent("stage_type", getStageAnalyticsParam())
            }
        })
    }

}
