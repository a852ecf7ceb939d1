/*
 * Shows handball latest results by reusing the football LatestResultsView unchanged except for
 * getStore, which takes its store from StatsComponent's handball provider, so handball data flows
 * through the football state and event types.
 */
package com.dornemex.onrewind.ui.stats.handball.latestresult

import android.content.Context
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsOutputEvent
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsUiState
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.ui.stats.football.latestresult.LatestResultsView

class HandballLatestResultsView(context: Context) : LatestResultsView(context) {

    override fun getStore(stats: StatsComponent): Store<FootballLatestResultsUiState, FootballLatestResultsOutputEvent> {
        return stats.handballStatsDI.provideLatestResultsStore()
    }
}
