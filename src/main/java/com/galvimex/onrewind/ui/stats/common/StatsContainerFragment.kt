/*
 * Hosts a tab strip and a ViewPager of stats pages, and owns the StatsComponent that child pages
 * reach through parentFragment. The component comes from the parent EventComponentContainer in
 * onAttach. The view model's list of pages is pushed into the pager adapter whenever it changes.
 * The selected modules travel in the arguments as enum ordinals.
 */
package com.galvimex.onrewind.ui.stats.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galvimex.onrewind.R
import com.galvimex.onrewind.di.EventComponentContainer
import com.galvimex.onrewind.di.stats.StatsComponent
import com.galvimex.onrewind.di.stats.StatsComponentContainer
import com.galvimex.onrewind.domain.entity.event.OnRewindModule
import com.galvimex.onrewind.ui.stats.StatsPageUI
import com.galvimex.onrewind.ui.stats.StatsPagerAdapter

abstract class StatsContainerFragment<DATA : Any, PAGE : StatsPageUI<DATA>> : BaseContentFragment<List<PAGE>>(), StatsComponentContainer {
    
    override val baseContentLayoutResId: Int
        get() = R.layout.onrewind_fragment_stats_base_content
    override val contentLayoutResId: Int
        get() = R.layout.onrewind_fragment_stats

    val modules: Set<OnRewindModule>
        get() = arguments?.getIntArray(EXTRA_STATS_MODULES)?.map {
            OnRewindModule.values().getOrNull(it)
        }?.filterNotNull()?.toSet() ?: emptySet()

    private lateinit var component: StatsComponent

    override val statsComponent: StatsComponent
        get() = component

    private var tabs: TabLayout? = null

    protected var statsPager: ViewPager? = null

    override fun onAttach(context: Context) {
        // This must come before super.onAttach, which calls createViewModel.
        component = createStatsComponent()
        super.onAttach(context)
    }

    private fun createStatsComponent(): StatsComponent {
        val eventComponentContainer = parentFragment
            as? EventComponentContainer
            ?: throw IllegalStateException("Can't find event component container.")
        return eventComponentContainer.eventComponent.createStatsComponent()
    }

    override fun onDataChanged(data: List<PAGE>?) {
        // A null list leaves the current pages in place.
        data?.let { (statsPager?.adapter as? StatsPagerAdapter<PAGE>)?.pages = it }
    }

    override fun onDestroyView() {
        // Cleared so the destroyed views are not held while the fragment lives on.
        tabs = null
        statsPager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabs = view.findViewById(R.id.tabLayout)
        statsPager = view.findViewById<ViewPager>(R.id.statsPager)?.apply {
            // Using the child fragment manager makes each page's parentFragment this container.
            adapter = StatsPagerAdapter<PAGE>(requireContext(), childFragmentManager)
        }
        tabs?.setupWithViewPager(statsPager)
    }

    companion object {
        private const val EXTRA_STATS_MODULES = "EXTRA_STATS_MODULES"

        fun buildArgs(modules: Set<OnRewindModule>): Bundle = Bundle().apply {
            // For example, modules with ordinals 0 and 2 are stored as [0, 2].
            putIntArray(EXTRA_STATS_MODULES, modules.map { it.ordinal }.toIntArray())
        }
    }
}
