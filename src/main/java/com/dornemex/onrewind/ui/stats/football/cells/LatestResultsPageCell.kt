/*
 * Builds the latest results tab page in code, as a LatestResultsView inside the shared holder that
 * stretches it to fill the parent.
 */
package com.dornemex.onrewind.ui.stats.football.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.ui.stats.football.FootballStatsViewModel
import com.dornemex.onrewind.ui.stats.football.latestresult.LatestResultsView

class LatestResultsPageCell(data: FootballStatsViewModel.TabUiState) : TabCell(data) {

    /**
     * This is a plain number, not a layout resource, and it differs from the 1001 to 1003 of the
     * other tab cells.
     */
    override val layoutId = 1004

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LatestResultsView(parent.context)
        return SimpleViewHolder(view)
    }

}
