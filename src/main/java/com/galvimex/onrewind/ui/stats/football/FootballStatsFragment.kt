/*
 * Hosts the football stats pager. StatsContainerFragment does the paging, while this class
 * supplies a FootballStatsViewModel built from modules and widens the pager's offscreen limit.
 */
package com.galvimex.onrewind.ui.stats.football

import android.os.Bundle
import android.view.View

import com.galvimex.onrewind.ui.stats.common.StatsContainerFragment
import com.galvimex.onrewind.ui.stats.football.adapter.FootballStatsPage
import com.galvimex.onrewind.ui.stats.football.adapter.FootballStatsPageType
import com.galvimex.onrewind.ui.util.getViewModelProvider

class FootballStatsFragment : StatsContainerFragment<FootballStatsPageType, FootballStatsPage>() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createViewModel() =
            getViewModelProvider { FootballStatsViewModel(modules) }.get(FootballStatsViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps four pages alive on each side of the current one, so all five possible football
        // tabs stay loaded. The call is skipped if the pager is null.
        statsPager?.offscreenPageLimit = 4
    }
}
