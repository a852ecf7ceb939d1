/*
 * Builds the list of football stats tabs from the enabled modules and publishes it at once as the
 * content state. There is no data source or subscription, so the list depends only on the module
 * set.
 */
package com.galvimex.onrewind.ui.stats.football

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.event.OnRewindModule
import com.galvimex.onrewind.ui.stats.common.viewmodel.BaseStateViewModel
import com.galvimex.onrewind.ui.stats.football.adapter.FootballStatsPage
import com.galvimex.onrewind.ui.stats.football.adapter.FootballStatsPageType

import io.reactivex.disposables.Disposable

class FootballStatsViewModel(
        private val modules: Set<OnRewindModule>
) : BaseStateViewModel<List<FootballStatsPage>>() {

    init {
        firstLoad()
    }

    override fun subscribeData(forceUpdate: Boolean): Disposable? {
        // Tabs appear in this fixed order. For example, modules {STATS_RESULTS, STATS_GAME} give
        // game stats first, then latest results. An empty set yields an empty list, which is still
        // shown as content.
        baseDataState.showContentScene(mutableListOf<FootballStatsPage>().apply {
            if (OnRewindModule.STATS_GAME in modules)
                add(FootballStatsPage(FootballStatsPageType.GAME_INFO, R.string.onrewind_stats_tab_game_stats))
            if (OnRewindModule.STATS_LINEUP in modules)
                add(FootballStatsPage(FootballStatsPageType.LINEUPS, R.string.onrewind_stats_tab_lineups))
            if (OnRewindModule.STATS_LINEUP_MAP in modules)
                // The map lineup page reuses the lineups title, so both lineup tabs carry the same
                // label when both modules are on.
                add(FootballStatsPage(FootballStatsPageType.LINEUPS_MAP, R.string.onrewind_stats_tab_lineups))
            if (OnRewindModule.STATS_STANDINGS in modules)
                add(FootballStatsPage(FootballStatsPageType.STANDINGS, R.string.onrewind_stats_tab_table))
            if (OnRewindModule.STATS_RESULTS in modules)
                add(FootballStatsPage(FootballStatsPageType.LATEST_RESULT, R.string.onrewind_stats_tab_latest_results))
        })
        // Null means there is nothing to dispose, and forceUpdate has no effect.
        return null
    }
}
