/*
 * Builds the football stats panel the first time it is attached. It gets or creates the tabs view
 * model and feeds its page cells to a ViewPager2, whose tab titles and page selection go back to
 * the cells. It renders each state while the view tree's lifecycle is started, and the view model
 * also observes that lifecycle.
 */
package com.dornemex.onrewind.ui.stats.football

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

/**
 * The football stats panel: a tab a page (game, lineups, standings, latest results), the football
 * twin of the handball panel.
 */
internal class FootballStatsView(
    context: Context,
    private val stats: StatsComponent
) : BindingFrameLayout<OnrewindStatsViewContentTabsBinding>(context), StatsComponentContainer {

    override fun getStatsComponent(): StatsComponent = stats

    /**
     * This runs from the base class's binding initializer, before this class's own properties are
     * set, so it must not read stats; the inflated root is attached to this frame.
     */
    override fun createBinding(inflater: LayoutInflater): OnrewindStatsViewContentTabsBinding =
        OnrewindStatsViewContentTabsBinding.inflate(inflater, this, true)

    override fun initView() {
        val vmKey = stats.getVMKey()
        val viewModel: FootballStatsViewModel = getViewModelProvider {
            FootballStatsViewModel(stats.footballStatsDI.provideTabsStore()).apply { stats.inject(this) }
        }.run {
            // With a key, the view model is stored under the key, a colon and the class's
            // canonical name, so panels with different keys keep separate view models; key "m1"
            // gives "m1:com.dornemex.onrewind.ui.stats.football.FootballStatsViewModel".
            if (vmKey == null) get(FootballStatsViewModel::class.java)
            else get("$vmKey:${FootballStatsViewModel::class.java.canonicalName}", FootballStatsViewModel::class.java)
        }
        val adapter = CompositeAdapter()
        binding.statsPager.adapter = adapter
        binding.statsPager.offscreenPageLimit = 4
        // Titles come from pages that provide one and are empty otherwise; the mediator rebuilds
        // the tabs when the adapter's list changes.
        TabLayoutMediator(binding.statsTabs, binding.statsPager) { tab, position ->
            tab.text = (adapter.currentList.getOrNull(position) as? TabTitleProvider)?.getTitle(context) ?: ""
        }.attach()
        binding.statsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                (adapter.currentList.getOrNull(position) as? Selectable)?.select()
            }
        })
        // Throws if the view tree has no lifecycle owner.
        findViewTreeLifecycleOwner()!!.apply {
            lifecycle.addObserver(viewModel)
            lifecycleScope.launchWhenStarted {
                viewModel.state.collect { state ->
                    state ?: return@collect
                    // isInvisible hides the tab bar but keeps its space in the layout.
                    binding.statsTabs.isInvisible = !state.isTabBarVisible
                    adapter.submitList(state.cells)
                }
            }
        }
    }
}
