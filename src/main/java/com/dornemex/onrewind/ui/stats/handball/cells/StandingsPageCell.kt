/*
 * Page cell for the standings tab: it builds a HandballStandingsView inside a full-size
 * SimpleViewHolder and takes its id, title and selection from HandballTabCell.
 */
package com.dornemex.onrewind.ui.stats.handball.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.ui.stats.handball.HandballStatsViewModel
import com.dornemex.onrewind.ui.stats.handball.standings.HandballStandingsView

class StandingsPageCell(
        data: HandballStatsViewModel.TabUiState
) : HandballTabCell(data) {

    /**
     * Kept distinct from the 1001, 1002 and 1004 used by the other page cells.
     */
    override val layoutId: Int = 1003

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SimpleViewHolder(HandballStandingsView(parent.context))
    }
}
