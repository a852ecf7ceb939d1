/*
 * Shows one standings group of a cycling stage: a list of standings cells, a legend matching the
 * standings type, and up to two filter spinners. The stage and group ids come from the fragment
 * arguments and are used to observe that group on the shared CyclingStatsViewModel. Each emission
 * replaces the list, the legend (only if the type changed) and the spinners. A filter the user
 * picks goes back to the same view model through selectFilter; the list here is not changed
 * locally.
 */
package com.galvimex.onrewind.ui.stats.cycling.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsType
import com.galvimex.onrewind.ui.stats.cycling.CyclingStatsViewModel
import com.galvimex.onrewind.ui.stats.cycling.page.adapter.CyclingStandingsAdapter
import com.galvimex.onrewind.ui.stats.cycling.page.adapter.FilterAdapter
import com.galvimex.onrewind.ui.stats.cycling.page.entity.FilterUI
import com.galvimex.onrewind.ui.stats.cycling.page.entity.GroupUI
import com.galvimex.onrewind.domain.entity.stats.cycling.GroupLegend
import com.galvimex.onrewind.ui.stats.cycling.page.view.CombativeLegendView
import com.galvimex.onrewind.ui.stats.cycling.page.view.LegendView
import com.galvimex.onrewind.ui.stats.cycling.page.view.IndividualPointsLegendView
import com.galvimex.onrewind.ui.stats.cycling.page.view.IndividualTimeLegendView
import com.galvimex.onrewind.ui.stats.cycling.page.view.TeamLegendView
import com.galvimex.onrewind.ui.util.getViewModelProvider
import com.galvimex.onrewind.ui.util.nonNullObserve

import kotlinx.android.synthetic.main.onrewind_fragment_stats_cycling_standings_group.*

class GroupFragment : Fragment() {

    // Set to the latest group on every emission of the observer in onViewCreated.
    private var currentGroupUI: GroupUI? = null

    companion object {
        private const val EXTRA_STAGE_ID = "extra_stage_id"
        private const val EXTRA_GROUP_ID = "extra_group_id"

        /**
         * Both ids go into the arguments so they survive fragment recreation; onViewCreated reads
         * them back with the same keys.
         */
        fun newInstance(stageId: String, groupId: String): GroupFragment {
            return GroupFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_STAGE_ID, stageId)
                    putString(EXTRA_GROUP_ID, groupId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a clone bound to the container's context so the layout takes that
        // context's theme; attachToRoot is false because the fragment manager adds the view.
        return inflater.cloneInContext(container?.context)
            .inflate(R.layout.onrewind_fragment_stats_cycling_standings_group, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = CyclingStandingsAdapter()
        standingsRecycler.layoutManager = LinearLayoutManager(context)
        standingsRecycler.adapter = adapter

        // The start variant backs filter1 and the end variant backs filter2, matching the first
        // and second entries of group.filters in updateFilters.
        val startAdapter = FilterAdapter(
            R.layout.onrewind_stats_cycling_filter_list_item_start,
            R.layout.onrewind_stats_cycling_filter_list_item_dropdown_start
        )
        filter1.adapter = startAdapter
        val endAdapter = FilterAdapter(
            R.layout.onrewind_stats_cycling_filter_list_item_end,
            R.layout.onrewind_stats_cycling_filter_list_item_dropdown_end
        )
        filter2.adapter = endAdapter

        // A missing id becomes an empty string rather than null before it reaches getGroup.
        val stageId = requireArguments().getString(EXTRA_STAGE_ID).orEmpty()
        val groupId = requireArguments().getString(EXTRA_GROUP_ID).orEmpty()
        val vm = getVm()
        // If getVm returns null, nothing is observed and the list stays empty; the observer is
        // tied to the view lifecycle, so it stops when the view is destroyed.
        vm?.getGroup(stageId, groupId)?.nonNullObserve(viewLifecycleOwner) { group ->
            currentGroupUI = group
            adapter.submitList(group.cells)
            setupLegend(group)
            updateFilters(group.filters)
        }
    }

    // Hides the spinner when there is no filter. Otherwise the data and selection are replaced
    // while the listener is detached, so setSelection does not send a choice that came from the
    // view model itself. If the adapter is not a FilterAdapter, visibility still follows the
    // filter but nothing is bound.
    private fun bindFilter(spinner: Spinner, filter: FilterUI?) {
        spinner.isVisible = filter != null
        if (filter != null) {
            with(spinner) {
                (adapter as? FilterAdapter)?.let { filterAdapter ->
                    onItemSelectedListener = null
                    filterAdapter.data = filter.items
                    setSelection(filter.selectedIndex)
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Ignores a position that is already selected, including a callback
                            // the Spinner can deliver for the position set above; with
                            // selectedIndex 2 and position 2, nothing is sent.
                            if (filter.selectedIndex == position) return
                            val filterItem = filterAdapter.getItem(position)
                            // Only the filter type and the chosen item go to the view model; the
                            // new list arrives through the group observer.
                            getVm()?.selectFilter(filter.type, filterItem)
                        }
                    }
                }
            }
        }
    }

    // Takes the view model from the parent's parent fragment. Only a missing direct parent gives
    // null; requireParentFragment throws if that parent has no parent of its own.
    private fun getVm(): CyclingStatsViewModel? {
        return parentFragment?.requireParentFragment()
            ?.getViewModelProvider(null)
            ?.get(CyclingStatsViewModel::class.java)
    }

    private fun setupLegend(group: GroupUI) {
        // The legend for this standings type is already shown
        if (legendContainer.tag == group.type) return
        // The tag records which standings type the legend shows, so the legend view is rebuilt
        // only when the type changes.
        legendContainer.tag = group.type
        legendContainer.removeAllViews()
        // Used as an expression, so it must cover every StandingsType; adding a new type needs a
        // branch and a legend view here.
        val legend = when (group.type) {
            StandingsType.INDIVIDUAL_TIME -> IndividualTimeLegendView(requireContext())
            StandingsType.INDIVIDUAL_POINTS -> IndividualPointsLegendView(requireContext())
            StandingsType.TEAM -> TeamLegendView(requireContext())
            StandingsType.COMBATIVE -> CombativeLegendView(requireContext())
        }.apply {
            // The cast is unchecked because each view is a LegendView of its own legend type,
            // while group.legend is only known as a GroupLegend.
            @Suppress("UNCHECKED_CAST")
            (this as LegendView<GroupLegend>).legend = group.legend
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        legendContainer.addView(legend)
    }

    private fun updateFilters(filters: List<FilterUI>) {
        // The container shows with at least one filter. The first filter goes to filter1 and the
        // second to filter2; any further filters are ignored, and with only one filter, filter2 is
        // hidden.
        filterContainer.isVisible = filters.isNotEmpty()
        bindFilter(filter1, filters.getOrNull(0))
        bindFilter(filter2, filters.getOrNull(1))
    }

}
