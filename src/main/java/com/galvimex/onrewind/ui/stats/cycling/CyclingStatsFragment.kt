/*
 * Cycling stats screen that gets its CyclingStatsViewModel from a ViewModelProvider, which creates
 * it and injects its dependencies. Each pager page the user selects is passed to the view model as
 * a stage.
 */
package com.galvimex.onrewind.ui.stats.cycling

import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.galvimex.onrewind.ui.stats.StatsPagerAdapter
import com.galvimex.onrewind.ui.stats.common.StatsContainerFragment
import com.galvimex.onrewind.ui.stats.cycling.adapter.CyclingStatsPageUI
import com.galvimex.onrewind.ui.util.getViewModelProvider

class CyclingStatsFragment : StatsContainerFragment<String, CyclingStatsPageUI>() {

    override val viewModel: CyclingStatsViewModel
        get() = super.viewModel as CyclingStatsViewModel

    override fun createViewModel(): CyclingStatsViewModel {
        return this.getViewModelProvider { _ ->
            CyclingStatsViewModel().apply {
                // The provider calls this factory only when it has no stored instance, so
                // injection happens once per ViewModel.
                this@CyclingStatsFragment.statsComponent.inject(this)
            }
        }[CyclingStatsViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statsPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val pagerAdapter = statsPager?.adapter as? StatsPagerAdapter<*>
                val pages = pagerAdapter?.pages
                // A missing adapter, an adapter that is not a StatsPagerAdapter, or a position
                // past the end of the pages list each yield null.
                val item = if (pagerAdapter != null && pages != null) {
                    (pages.getOrNull(position) as CyclingStatsPageUI?)
                } else {
                    null
                }
                // Passes the page's data, or null when no page was resolved.
                viewModel.selectStage(item?.data)
            }
        })
    }
}
