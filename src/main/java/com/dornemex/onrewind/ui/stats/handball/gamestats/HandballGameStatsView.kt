/*
 * Shows the handball game stats as a vertical list. It finds the stats component from the view
 * hierarchy and gets a HandballGameStatsViewModel built with that component's store and injected
 * by it. It then pads and sets up the recycler and turns off swipe refresh. Finally it subscribes
 * the view model to the hosting lifecycle and, while that lifecycle is started, pushes each
 * emitted State's cells into the adapter.
 */
package com.dornemex.onrewind.ui.stats.handball.gamestats

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsViewRecyclerBinding
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.di.stats.findStatsComponent
import com.dornemex.onrewind.ui.stats.common.BindingFrameLayout
import com.dornemex.onrewind.ui.util.getViewModelProvider
import com.dornemex.onrewind.ui.util.ui.getDefaultAdapter
import com.dornemex.onrewind.ui.util.ui.initRecyclerView
import kotlinx.coroutines.flow.Flow

internal class HandballGameStatsView(context: Context) : BindingFrameLayout<OnrewindStatsViewRecyclerBinding>(context) {

    override fun initView() {
        //viewModelValues
        val component: StatsComponent = findStatsComponent()
        // A non-null key scopes the view model, so views sharing the same key and provider reuse
        // one instance, while a null key falls back to the provider's default per-class key.
        val viewModelKey: String? = component.vmKey
        val vmProvider = getViewModelProvider {
            HandballGameStatsViewModel(component.getHandballStatsDI().provideHandballGameStatsStore()).apply {
                component.inject(this)
            }
        }
        val viewModel: HandballGameStatsViewModel = if (viewModelKey == null) {
            vmProvider.get(HandballGameStatsViewModel::class.java)
        } else {
            // With vmKey "abc" the provider key becomes "abc:" followed by the view model's
            // canonical class name, giving each key its own instance.
            vmProvider.get("$viewModelKey:${HandballGameStatsViewModel::class.java.canonicalName}", HandballGameStatsViewModel::class.java)
        }
        //view
        val localBinding = binding
        localBinding.statsRecycler.run {
            // Turning clipping off lets rows scroll through the top and bottom padding instead of
            // being cut at the padded edge.
            clipToPadding = false
            val topVerticalPadding = resources.getDimensionPixelOffset(R.dimen.onrewind_stats_game_stats_content_top_pad)
            val botVerticalPadding = resources.getDimensionPixelOffset(R.dimen.onrewind_stats_game_stats_content_bot_pad)
            // Start and end padding keep their current values and only the vertical padding comes
            // from dimension resources.
            setPaddingRelative(paddingStart, topVerticalPadding, paddingEnd, botVerticalPadding)
        }
        localBinding.swipeRefreshLayout.run {
            // The layout's pull-to-refresh gesture is turned off for this list.
            isEnabled = false
        }
        val layoutManager = LinearLayoutManager(context)
        // Throws if neither this view nor an ancestor has a LifecycleOwner set, so the view must
        // be in a tree that provides one when this runs.
        val lifecycleOwner: LifecycleOwner = findViewTreeLifecycleOwner()!!
        val adapter = getDefaultAdapter()
        localBinding.statsRecycler.initRecyclerView(
            adapter = adapter, layoutManager = layoutManager, hasFixedSize = true,
        )
        lifecycleOwner.lifecycle.addObserver(viewModel)
        val collectionFlow: Flow<HandballGameStatsViewModel.State> = viewModel.state
        // Collection pauses while the lifecycle is below STARTED, and each state fully replaces
        // the adapter list with its cells.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            collectionFlow.collect { state -> adapter.submitList(state.cells) }
        }
    }

    override fun createBinding(inflater: LayoutInflater): OnrewindStatsViewRecyclerBinding {
        // The layout is inflated and attached straight into this frame layout.
        return OnrewindStatsViewRecyclerBinding.inflate(inflater, this, true)
    }

}
