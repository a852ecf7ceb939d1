/*
 * Hosts the lineups list inside the stats panel. initView finds the stats component, gets or
 * builds a LineupsViewModel through a view-model provider and sets up the recycler. It then
 * streams the view model's state into the adapter. The view model also observes the lifecycle of
 * the view tree's owner. Subclasses change the data source by overriding getStore.
 */
package com.dornemex.onrewind.ui.stats.football.lineups

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.databinding.OnrewindStatsViewRecyclerBinding
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.di.stats.findStatsComponent
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupOutputEvent
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupUiState
import com.dornemex.onrewind.ui.stats.common.BindingFrameLayout
import com.dornemex.onrewind.ui.util.getViewModelProvider
import com.dornemex.onrewind.ui.util.ui.getDefaultAdapter
import com.dornemex.onrewind.ui.util.ui.getDefaultLayoutManager
import com.dornemex.onrewind.ui.util.ui.initRecyclerView

/**
 * The lineups page of the stats panel; the handball panel reuses it with its own store.
 */
open class LineupsView(context: Context) : BindingFrameLayout<OnrewindStatsViewRecyclerBinding>(context) {

    override fun createBinding(inflater: LayoutInflater): OnrewindStatsViewRecyclerBinding =
        OnrewindStatsViewRecyclerBinding.inflate(inflater, this, true)

    override fun initView() {
        val stats = findStatsComponent()
        val vmKey = stats.getVMKey()
        // The factory runs only when the provider has no view model stored under the key, and each
        // new instance is passed to the stats component's inject before it is returned.
        val provider = getViewModelProvider { application -> LineupsViewModel(getStore(stats), application).also(stats::inject) }
        // With a key from the stats component, the entry is stored as "key:canonical class name",
        // so each keyed panel keeps its own LineupsViewModel. Without a key, the default
        // class-based entry is used.
        val viewModel = if (vmKey == null) provider[LineupsViewModel::class.java]
        else provider["$vmKey:${LineupsViewModel::class.java.canonicalName}", LineupsViewModel::class.java]

        // Pull-to-refresh is switched off for this page.
        binding.swipeRefreshLayout.isEnabled = false
        val adapter = getDefaultAdapter()
        binding.statsRecycler.initRecyclerView(adapter, getDefaultLayoutManager(context), true)
        // Throws when neither this view nor any ancestor has a lifecycle owner set.
        val owner = findViewTreeLifecycleOwner()!!
        owner.lifecycle.addObserver(viewModel)
        // Collection is paused while the owner is below STARTED, and the coroutine is cancelled
        // when the owner is destroyed.
        owner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state -> adapter.submitList(state.cells) }
        }
    }

    /**
     * Open so a subclass can give the same view and view model a different store. By default it is
     * the football lineups store.
     */
    internal open fun getStore(stats: StatsComponent): Store<FootballLineupUiState, FootballLineupOutputEvent> =
        stats.footballStatsDI.provideLineupsStore()
}
