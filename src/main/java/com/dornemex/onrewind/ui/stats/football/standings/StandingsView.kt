/*
 * Shows football standings as a tabbed pager. It gets a store-backed view model from the stats DI
 * component and turns each stage cell that the view model emits into one pager page with a
 * matching tab. State flows one way, from the view model's state flow into a shared
 * CompositeAdapter and the tabs' visibility. Page selection flows back by calling select on the
 * chosen stage's data. initView needs the view to already sit under a lifecycle owner, which also
 * drives the view model as a lifecycle observer.
 */
package com.dornemex.onrewind.ui.stats.football.standings

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsOutputEvent
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsUiState
import com.dornemex.onrewind.databinding.OnrewindStatsViewStandingsBinding
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.di.stats.findStatsComponent
import com.dornemex.onrewind.ui.stats.common.BindingFrameLayout
import com.dornemex.onrewind.ui.stats.football.standings.cells.StageCell
import com.dornemex.onrewind.ui.util.getViewModelProvider
import com.dornemex.onrewind.ui.util.ui.initViewPager
import com.jalrelix.compositeadapter.adapter.CompositeAdapter

open class StandingsView(context: Context) : BindingFrameLayout<OnrewindStatsViewStandingsBinding>(context) {
    override fun initView() {
        val di = findStatsComponent()
        val vmKey = di.getVMKey()
        // The factory injects the new view model right after building it, so its injected fields
        // are set before the first state is mapped.
        val viewModelProvider = getViewModelProvider { StandingsViewModel(getStore(di)).also(di::inject) }
        // With a key such as "k1", the view model is stored under "k1:" plus the class's canonical
        // name, so views with different keys get separate instances. A null key falls back to the
        // provider's default per-class entry.
        val viewModel = vmKey?.let { viewModelProvider.get("$it:${StandingsViewModel::class.java.canonicalName}", StandingsViewModel::class.java) }
            ?: viewModelProvider.get(StandingsViewModel::class.java)

        with(binding) {
            val adapter = CompositeAdapter()
            standingsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    (adapter.currentList.getOrNull(position) as? StageCell)?.run {
                        data?.select()
                    }
                }
            })
            initViewPager(
                viewPager = standingsPager,
                viewAdapter = adapter,
                tabLayout = standingsTabs,
                tabConfigurationStrategy = { tab, position ->
                    (adapter.currentList.getOrNull(position) as? StageCell)?.run {
                        tab.text = data.name.text.getString(standingsTabs.context)
                    }
                }
            )

            // Throws if the view is not attached under a view-tree lifecycle owner when initView
            // runs.
            val lifecycleOwner = this@StandingsView.findViewTreeLifecycleOwner()!!
            lifecycleOwner.lifecycle.addObserver(viewModel)

            lifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.state.collect { state ->
                    adapter.submitList(state.cells)
                    standingsTabs.isVisible = state.isTabsVisible
                }
            }

            lifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.outputEvent.collect {
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): OnrewindStatsViewStandingsBinding {
        // Passing true attaches the inflated layout directly to this frame layout.
        return OnrewindStatsViewStandingsBinding.inflate(inflater, this, true)
    }

    internal open fun getStore(stats: StatsComponent): Store<FootballStandingsUiState, FootballStandingsOutputEvent> {
        return stats.footballStatsDI.provideStandingsStore()
    }
}
