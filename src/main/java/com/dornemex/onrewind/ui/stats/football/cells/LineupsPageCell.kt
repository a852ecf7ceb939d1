/*
 * Builds the lineups tab page in code, as a LineupsView inside the shared holder that stretches it
 * to fill the parent.
 */
package com.dornemex.onrewind.ui.stats.football.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.ui.stats.football.FootballStatsViewModel
import com.dornemex.onrewind.ui.stats.football.lineups.LineupsView

class LineupsPageCell(data: FootballStatsViewModel.TabUiState) : TabCell(data) {

    /**
     * This is a plain number, not a layout resource, and it differs from the 1001, 1003 and 1004
     * of the other tab cells.
     */
    override val layoutId = 1002

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LineupsView(parent.context)
        return SimpleViewHolder(view)
    }

}
