/*
 * Shows handball stats as swipeable tabs. A view model emits state whose cells fill a ViewPager2
 * adapter. A TabLayoutMediator names the tabs from those cells, and choosing a page calls `select`
 * on its cell when the cell is Selectable. `initView` needs a view-tree lifecycle owner, which
 * observes the view model and collects its state while started.
 */
package com.dornemex.onrewind.ui.stats.handball

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isInvisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dornemex.onrewind.databinding.OnrewindStatsViewContentTabsBinding
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.di.stats.StatsComponentContainer
import com.dornemex.onrewind.ui.stats.common.BindingFrameLayout
import com.dornemex.onrewind.ui.stats.common.Selectable
import com.dornemex.onrewind.ui.stats.common.TabTitleProvider
import com.dornemex.onrewind.ui.util.getViewModelProvider
import com.jalrelix.compositeadapter.adapter.CompositeAdapter

internal class HandballStatsView constructor(
        context: Context,
        private val stats: StatsComponent
) : BindingFrameLayout<OnrewindStatsViewContentTabsBinding>(context), StatsComponentContainer {

    override fun getStatsComponent(): StatsComponent = stats

    override fun createBinding(inflater: LayoutInflater): OnrewindStatsViewContentTabsBinding {
        return OnrewindStatsViewContentTabsBinding.inflate(inflater, this, true)
    }

    override fun initView() {
        val vmKey = stats.getVMKey()
        val viewModel: HandballStatsViewModel = getViewModelProvider {
            HandballStatsViewModel(getStatsComponent().handballStatsDI.provideTabsStore()).apply {
                getStatsComponent().inject(this)
            }
        }.run {
            // With a key, the view model is stored under "key:canonical name", so each keyed stats
            // component gets its own instance. Without a key, the default class key is used.
            if (vmKey == null) {
                get(HandballStatsViewModel::class.java)
            } else {
                get("$vmKey:${HandballStatsViewModel::class.java.canonicalName}", HandballStatsViewModel::class.java)
            }
        }
        val binding = binding
        val adapter = CompositeAdapter()

        binding.statsPager.adapter = adapter
        // Keeps up to four pages on each side of the current page attached.
        binding.statsPager.offscreenPageLimit = 4

        TabLayoutMediator(binding.statsTabs, binding.statsPager) { tab, position ->
            val title = adapter.currentList.getOrNull(position) as? TabTitleProvider
            // A position past the list, or a cell that is not a TabTitleProvider, gets an empty
            // tab title.
            tab.text = title?.getTitle(context) ?: ""
        }.attach()

        binding.statsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Cells that are not Selectable are ignored when their page is chosen.
                val selectable = adapter.currentList.getOrNull(position) as? Selectable
                selectable?.select()
            }
        })

        // The `!!` throws if no lifecycle owner is found in the view tree when `initView` runs.
        findViewTreeLifecycleOwner()!!.apply {
            lifecycle.addObserver(viewModel)
            lifecycleScope.launchWhenStarted {
                viewModel.state.collect { state ->
                    binding.statsTabs.isInvisible = !state.isTabBarVisible
                    // Each emission replaces all pages; tab titles are then taken from the new
                    // list.
                    adapter.submitList(state.cells)
                }
            }
        }
    }

}
