/*
 * Builds the game stats tab page in code, as a GameStatsView inside the shared holder that
 * stretches it to fill the parent.
 */
package com.dornemex.onrewind.ui.stats.football.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.ui.stats.football.FootballStatsViewModel
import com.dornemex.onrewind.ui.stats.football.gamestats.GameStatsView

class GameStatsPageCell(data: FootballStatsViewModel.TabUiState) : TabCell(data) {

    /**
     * This is a plain number, not a layout resource, and it differs from the 1002 to 1004 of the
     * other tab cells.
     */
    override val layoutId = 1001

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = GameStatsView(parent.context)
        return SimpleViewHolder(view)
    }

}
