/*
 * Shows the latest-results page, made of a recycler of result cells and a toggle for choosing
 * between the two teams. The fragment creates and injects LatestResultViewModel, binds its teams
 * options to the toggle, forwards toggle picks to selectTeam, and receives cell lists through
 * onDataChanged. Team picks and page views are sent as stats analytics events.
 */
package com.galvimex.onrewind.ui.stats.football.latestresult

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvimex.onrewind.R
import com.galvimex.onrewind.analytics.StatsEvent
import com.galvimex.onrewind.ui.base.adapter.Cell
import com.galvimex.onrewind.ui.stats.common.BaseStatsPageFragment
import com.galvimex.onrewind.ui.stats.football.latestresult.adapter.LatestResultAdapter
import com.galvimex.onrewind.ui.stats.football.latestresult.entities.TeamInfoUI
import com.galvimex.onrewind.ui.util.getViewModelProvider

import kotlinx.android.synthetic.main.onrewind_fragment_stats_latest_result.*

class LatestResultsFragment : BaseStatsPageFragment<List<Cell<*>>>() {
    // The adapter is kept for the fragment's whole lifetime, so onDestroyView detaches it from the
    // recycler.
    private val adapter = LatestResultAdapter()
    override val viewModel get() = super.viewModel as LatestResultViewModel
    override val contentLayoutResId: Int = R.layout.onrewind_fragment_stats_latest_result

    override fun createViewModel(): LatestResultViewModel =
        getViewModelProvider { application ->
            LatestResultViewModel().also { viewModel ->
                statsComponent.inject(viewModel)
                // Injection runs first, so the lateinit repository is already set when reloadData
                // runs.
                viewModel.reloadData()
            }
        }.get(LatestResultViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        latestResultsRecycler.layoutManager = LinearLayoutManager(requireContext())
        latestResultsRecycler.adapter = adapter
        viewModel.teams.observe(viewLifecycleOwner, Observer { teams ->
            teams?.let { teamToggle.options = teams }
        })
        teamToggle.onOptionSelectedListener = { team ->
            if (team is TeamInfoUI) {
                viewModel.selectTeam(team)
                sendLineupsEvent("team", team.name)
            }
        }
    }

    override fun onDataChanged(data: List<Cell<*>>?) = adapter.submitList(data)

    private fun sendLineupsEvent(action: String, team: String?) {
        analytics.sendEvent {
            StatsEvent.Builder()
                    .setAction(action)
                    .addParam("page", "latest results")
                    .addParamIfNotNull("team", team)
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter lets the old RecyclerView be released while the adapter field
        // itself lives on.
        latestResultsRecycler.adapter = null
        super.onDestroyView()
    }

    // teamToggle may be null here, and a missing toggle, a missing selection or data that is not a
    // TeamInfoUI all give a null team name for addParamIfNotNull.
    override fun trackPage() =
            sendLineupsEvent("tab", teamToggle?.selectedOption?.data.let { it as? TeamInfoUI }?.name)
}
