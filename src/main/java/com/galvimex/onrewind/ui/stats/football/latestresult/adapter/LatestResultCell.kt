/*
 * Wraps one match in a cell tied to the result-row layout. Its first argument is the match's
 * data-class string, so matches with equal fields give equal strings.
 */
package com.galvimex.onrewind.ui.stats.football.latestresult.adapter

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.Cell
import com.galvimex.onrewind.ui.stats.football.latestresult.entities.LatestResultMatchUI

class LatestResultCell(data: LatestResultMatchUI) : Cell<LatestResultMatchUI>(
        data.toString(),
        data,
        R.layout.onrewind_stats_latest_result_match_list_item
)
