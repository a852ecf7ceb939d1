/*
 * Shows the latest football results in a recycler, with a team toggle above them, driven by
 * LatestResultViewModel. initView finds the stats component, obtains the view model through a
 * provider, and sets up the recycler. It then collects the view model's state while the lifecycle
 * owner is started. Each emitted State updates the toggle's visibility and state and submits the
 * cells to the adapter. getStore is open so that subclasses can supply another store.
 */
package com.dornemex.onrewind.ui.stats.football.latestresult

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsOutputEvent
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsUiState
import com.dornemex.onrewind.databinding.OnrewindStatsViewFootballLatestResultBinding
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.di.stats.findStatsComponent
import com.dornemex.onrewind.ui.stats.common.BindingFrameLayout
import com.dornemex.onrewind.ui.util.getViewModelProvider
import com.dornemex.onrewind.ui.util.ui.getDefaultAdapter
import com.dornemex.onrewind.ui.util.ui.getDefaultLayoutManager
import com.dornemex.onrewind.ui.util.ui.initRecyclerView

open class LatestResultsView(context: Context) : BindingFrameLayout<OnrewindStatsViewFootballLatestResultBinding>(context) {

    override fun createBinding(inflater: LayoutInflater): OnrewindStatsViewFootballLatestResultBinding =
        OnrewindStatsViewFootballLatestResultBinding.inflate(inflater, this, true)

    override fun initView() {
        val statsComponent = findStatsComponent()
        val vmKey = statsComponent.vmKey
        val viewModelProvider =
            getViewModelProvider {
                // The factory runs only when the provider has no stored instance, and inject fills
                // sceneMapper before any state is mapped.
                LatestResultViewModel(getStore(statsComponent))
                    .also(statsComponent::inject)
            }
        // A component key, when present, scopes the view model to that component
        val viewModel: LatestResultViewModel = if (vmKey == null) {
            viewModelProvider[LatestResultViewModel::class.java]
        } else {
            // For example, vmKey "a" gives the key "a:" followed by the class's canonical name, so
            // each component key holds its own instance.
            viewModelProvider["$vmKey:${LatestResultViewModel::class.java.canonicalName}", LatestResultViewModel::class.java]
        }

        with(binding) {
            // This requires the view to be attached under a lifecycle owner; otherwise the
            // non-null assertion throws.
            val owner = this@LatestResultsView.findViewTreeLifecycleOwner()!!
            val adapter = getDefaultAdapter()
            latestResultsRecycler.initRecyclerView(
                adapter,
                getDefaultLayoutManager(latestResultsRecycler.context),
                true
            )
            // The view model observes the owner's lifecycle through this registration.
            owner.lifecycle.addObserver(viewModel)
            val stateCollector = viewModel.state
            // Collection is suspended whenever the lifecycle drops below STARTED and resumes on
            // restart.
            owner.lifecycleScope.launchWhenStarted {
                stateCollector.collect { state ->
                    teamToggleContainer.isVisible = state.toggleState != null
                    teamToggle.setState(state.toggleState)
                    adapter.submitList(state.cells)
                }
            }
        }
    }

    /**
     * By default the store comes from the component's football stats provider.
     */
    internal open fun getStore(stats: StatsComponent): Store<FootballLatestResultsUiState, FootballLatestResultsOutputEvent> = stats.footballStatsDI.provideLatestResultsStore()
}
