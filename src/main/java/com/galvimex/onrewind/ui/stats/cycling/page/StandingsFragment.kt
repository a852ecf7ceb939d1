/*
 * Hosts the group pages of one stage's standings in a ViewPager with tabs and back and forward
 * arrows. The view model, taken from the parent fragment, supplies the pages and the selected
 * index for the stage id in the arguments. Page changes are reported back with selectGroup. Arrow
 * visibility is recomputed after every page change and every standings emission.
 */
package com.galvimex.onrewind.ui.stats.cycling.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.stats.StatsPagerAdapter
import com.galvimex.onrewind.ui.stats.cycling.CyclingStatsViewModel
import com.galvimex.onrewind.ui.stats.cycling.page.entity.GroupPageUI
import com.galvimex.onrewind.ui.util.getViewModelProvider
import com.galvimex.onrewind.ui.util.nonNullObserve

import kotlinx.android.synthetic.main.onrewind_fragment_stats_cycling_standings.*

class StandingsFragment : Fragment() {

    companion object {
        private const val EXTRA_STAGE_ID = "stage_id"

        fun newInstance(stageId: String): StandingsFragment {
            return StandingsFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_STAGE_ID, stageId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.cloneInContext(container?.context)
            .inflate(R.layout.onrewind_fragment_stats_cycling_standings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws if this fragment has no parent.
        val vm = requireParentFragment().getViewModelProvider(null).get(CyclingStatsViewModel::class.java)
        // Uses childFragmentManager so the page fragments are children of this one.
        val adapter = StatsPagerAdapter<GroupPageUI>(requireContext(), childFragmentManager)
        groupsPager.adapter = adapter
        tabs.setupWithViewPager(groupsPager)
        groupsPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A page change made before the fragment resumes is not sent back, such as a
                // setCurrentItem from the observer below while the fragment is only started.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    vm.selectGroup((adapter.pages[position] as GroupPageUI).data.groupId)
                }
                syncArrows()
            }
        })
        val stageId = requireArguments().getString(EXTRA_STAGE_ID).orEmpty()
        vm.getStandings(stageId).nonNullObserve(viewLifecycleOwner) { standings ->
            if (adapter.pages.size != standings.pages.size) adapter.pages = standings.pages
            if (groupsPager.currentItem != standings.selectedIndex) {
                // Jumps without animation so the pager matches the index held by the view model.
                groupsPager.setCurrentItem(standings.selectedIndex, false)
                tabs.reselectTab()
            }
            tabsContainer.isVisible = standings.hasTabs
            syncArrows()
        }

        // The arrows stay within 0 to count minus 1; with 3 pages at index 2, forward does
        // nothing.
        backArrow.setOnClickListener {
            if (groupsPager.currentItem > 0) groupsPager.currentItem--
        }
        forwardArrow.setOnClickListener {
            if (groupsPager.currentItem + 1 < adapter.count) groupsPager.currentItem++
        }
    }

    private fun syncArrows() {
        val currentItem = groupsPager.currentItem
        backArrow.isVisible = currentItem > 0
        // With 3 pages at index 1, both arrows show; with no adapter or 0 pages, the forward arrow
        // hides because 0 < -1 is false.
        forwardArrow.isVisible = currentItem < (groupsPager.adapter?.count ?: 0) - 1
    }

}
