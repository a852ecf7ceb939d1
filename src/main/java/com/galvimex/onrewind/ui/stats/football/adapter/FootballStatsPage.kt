/*
 * Pairs a football stats page type with a title string resource: the title is resolved through the
 * given Context, and createPage builds a new fragment for the type on each call. The when is used
 * as an expression, so every FootballStatsPageType value needs a branch here.
 */
package com.galvimex.onrewind.ui.stats.football.adapter

import android.content.Context

import androidx.fragment.app.Fragment

import com.galvimex.onrewind.ui.stats.StatsPageUI
import com.galvimex.onrewind.ui.stats.football.gamestats.GameStatsFragment
import com.galvimex.onrewind.ui.stats.football.latestresult.LatestResultsFragment
import com.galvimex.onrewind.ui.stats.football.lineups.LineupsFragment
import com.galvimex.onrewind.ui.stats.football.standings.StandingsFragment

class FootballStatsPage(
    data: FootballStatsPageType,
    val titleResId: Int
) : StatsPageUI<FootballStatsPageType>(data) {

    override fun getPageTitle(context: Context): String = context.getString(titleResId)

    override fun createPage(): Fragment = when (data) {
        FootballStatsPageType.GAME_INFO -> GameStatsFragment()
        // Both lineup pages use LineupsFragment and differ only in the flag passed to newInstance:
        // false for LINEUPS and true for LINEUPS_MAP.
        FootballStatsPageType.LINEUPS -> LineupsFragment.newInstance(false)
        FootballStatsPageType.LINEUPS_MAP -> LineupsFragment.newInstance(true)
        FootballStatsPageType.STANDINGS -> StandingsFragment()
        FootballStatsPageType.LATEST_RESULT -> LatestResultsFragment()
    }
}
