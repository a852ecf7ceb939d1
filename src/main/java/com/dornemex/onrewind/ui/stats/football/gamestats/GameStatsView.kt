/*
 * Shows one game's football stats as a scrolling list. initView finds the stats component and gets
 * a GameStatsViewModel, keyed by vmKey when one is set. It then pads the recycler and registers
 * the model as an observer of the view tree's lifecycle. While that lifecycle is at least started,
 * each state the model emits is submitted as the adapter's cell list.
 */
package com.dornemex.onrewind.ui.stats.football.gamestats

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsViewRecyclerBinding
import com.dornemex.onrewind.di.stats.findStatsComponent
import com.dornemex.onrewind.ui.stats.common.BindingFrameLayout
import com.dornemex.onrewind.ui.util.getViewModelProvider
import com.dornemex.onrewind.ui.util.ui.getDefaultAdapter
import com.dornemex.onrewind.ui.util.ui.initRecyclerView

class GameStatsView(context: Context) :
    BindingFrameLayout<OnrewindStatsViewRecyclerBinding>(context) {
    override fun createBinding(inflater: LayoutInflater): OnrewindStatsViewRecyclerBinding {
        // Because attachToRoot is true, the inflated layout is added straight into this frame.
        return OnrewindStatsViewRecyclerBinding.inflate(inflater, this, true)
    }

    override fun initView() {


        val statsComponent = findStatsComponent()

        with(statsComponent) {

            // The model is built from the component's game stats store and then injected, so its
            // lateinit baseSceneMapper is set before mapUI needs it.
            val viewProvider = getViewModelProvider {
                GameStatsViewModel(
                    footballStatsDI.provideFootballGameStatsStore()
                ).apply { inject(this) }
            }
            // With vMKey set, the key is vMKey, a colon and the class name, e.g.
            // "k1:com.dornemex.onrewind.ui.stats.football.gamestats.GameStatsViewModel", so each
            // key gets its own instance. Without it, the default class key is used.
            val model = vmKey?.let { viewProvider.get(it + ":" + GameStatsViewModel::class.java.canonicalName, GameStatsViewModel::class.java)  } ?: viewProvider.get(GameStatsViewModel::class.java)



            with(binding) {
                // This lets rows scroll through the top and bottom padding set below instead of
                // being cut off at it.
                statsRecycler.clipToPadding = false

                with(statsRecycler) {
                    val topPad = resources.getDimensionPixelOffset(R.dimen.onrewind_stats_game_stats_content_top_pad)
                    val botPad = resources.getDimensionPixelOffset(R.dimen.onrewind_stats_game_stats_content_bot_pad)
                    setPaddingRelative(paddingStart, topPad, paddingEnd, botPad)
                }

                // Pull-to-refresh is turned off for this page.
                swipeRefreshLayout.isEnabled = false
                val adapter = getDefaultAdapter()
                statsRecycler.initRecyclerView(
                    adapter,
                    LinearLayoutManager(this@GameStatsView.context),
                    true
                )

                // This throws a NullPointerException when neither this view nor any of its
                // ancestors has a lifecycle owner set.
                val lifecycleOwner = this@GameStatsView.findViewTreeLifecycleOwner()!!
                lifecycleOwner.lifecycle.addObserver(model)


                // launchWhenStarted suspends collection while the owner is below STARTED and
                // cancels it when the owner is destroyed.
                lifecycleOwner.lifecycleScope.launchWhenStarted {
                    model.state.collect {
                        adapter.submitList(it.cells)
                    }
                }
            }


        }


    }
}
