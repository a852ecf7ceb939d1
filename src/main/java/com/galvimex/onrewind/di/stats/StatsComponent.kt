/*
 * Dagger subcomponent through which the stats view models get their dependencies by member
 * injection; it also exposes the analytics object directly.
 */
package com.galvimex.onrewind.di.stats

import com.galvimex.onrewind.analytics.OnRewindAnalytics
import com.galvimex.onrewind.ui.stats.cycling.CyclingStatsViewModel
import com.galvimex.onrewind.ui.stats.football.gamestats.GameStatsViewModel
import com.galvimex.onrewind.ui.stats.football.latestresult.LatestResultViewModel
import com.galvimex.onrewind.ui.stats.football.lineups.LineupsViewModel
import com.galvimex.onrewind.ui.stats.football.standings.StandingsViewModel

import dagger.Subcomponent

@Subcomponent
interface StatsComponent {

    /**
     * This provision method lets holders of the component read analytics without being an
     * injection target themselves.
     */
    val analytics: OnRewindAnalytics

    /**
     * The overloads differ only by parameter type; each view model passes itself so its injected
     * members get filled.
     */
    fun inject(viewModel: GameStatsViewModel)
    fun inject(viewModel: StandingsViewModel)
    fun inject(viewModel: LineupsViewModel)
    fun inject(viewModel: LatestResultViewModel)
    fun inject(viewModel: CyclingStatsViewModel)
}
