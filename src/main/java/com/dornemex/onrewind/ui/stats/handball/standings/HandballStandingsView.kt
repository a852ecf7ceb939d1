/*
 * Shows handball standings by reusing the football StandingsView and overriding only getStore,
 * which takes the store from StatsComponent's handball provider, so handball data uses the
 * football standings state and event types.
 */
package com.dornemex.onrewind.ui.stats.handball.standings

import android.content.Context
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsOutputEvent
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsUiState
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.ui.stats.football.standings.StandingsView

class HandballStandingsView(context: Context) : StandingsView(context) {

    override fun getStore(stats: StatsComponent): Store<FootballStandingsUiState, FootballStandingsOutputEvent> {
        return stats.handballStatsDI.provideStandingsStore()
    }
}
