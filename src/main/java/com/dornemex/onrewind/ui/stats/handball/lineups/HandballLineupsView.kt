/*
 * Shows handball lineups by reusing the football LineupsView and overriding only getStore, which
 * takes the store from the handball provider, so handball data uses the football lineup state and
 * event types.
 */
package com.dornemex.onrewind.ui.stats.handball.lineups

import android.content.Context
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupOutputEvent
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupUiState
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.ui.stats.football.lineups.LineupsView

class HandballLineupsView(context: Context) : LineupsView(context) {

    override fun getStore(stats: StatsComponent): Store<FootballLineupUiState, FootballLineupOutputEvent> {
        return stats.handballStatsDI.provideLineupsStore()
    }
}
