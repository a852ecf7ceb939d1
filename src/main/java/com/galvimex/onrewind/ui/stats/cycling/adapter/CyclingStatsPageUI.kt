/*
 * Wraps a string payload and a fixed title as one stats page, which is shown by a standings
 * fragment.
 */
package com.galvimex.onrewind.ui.stats.cycling.adapter

import android.content.Context

import androidx.fragment.app.Fragment

import com.galvimex.onrewind.ui.stats.StatsPageUI
import com.galvimex.onrewind.ui.stats.cycling.page.StandingsFragment

class CyclingStatsPageUI(data: String, val title: String) : StatsPageUI<String>(data) {
    /**
     * Each call builds a new fragment from the stored payload.
     */
    override fun createPage(): Fragment = StandingsFragment.newInstance(data)

    override fun getPageTitle(context: Context): String {
        return title
    }
}
