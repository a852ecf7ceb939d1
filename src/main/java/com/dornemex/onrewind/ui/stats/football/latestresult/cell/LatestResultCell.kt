/*
 * Binds one finished match into its list row. Every label is set from the item's text values, and
 * both logos load from URLs with the same team placeholder image. The divider takes the item's
 * background, and the row sets no click listener.
 */
package com.dornemex.onrewind.ui.stats.football.latestresult.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsFootballLatestResultMatchListItemBinding
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultItemUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.ui.bindings.ImageBindings
import com.dornemex.resources.entity.extensions.setBackgroundKMM
import com.dornemex.resources.entity.extensions.setLabelKMM

/**
 * One past match of the selected team: date, both teams with their logos and the score.
 */
class LatestResultCell(override val data: FootballLatestResultItemUi) : ViewBindingCell<FootballLatestResultItemUi>() {

    override val uniqueId: String = data.id

    override val layoutId: Int = R.layout.onrewind_stats_football_latest_result_match_list_item

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindStatsFootballLatestResultMatchListItemBinding.inflate(inflater, parent, false)

    /**
     * Every field is set on each bind, so a recycled row keeps nothing from the match it showed
     * before.
     */
    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindStatsFootballLatestResultMatchListItemBinding).apply {
            // The date, and the dash between the scores, are labels from the item too, not text
            // fixed in the layout.
            matchDate.setLabelKMM(data.date)
            homeTeamName.setLabelKMM(data.homeTeamName)
            ImageBindings.loadIcon(homeLogo, data.homeTeamLogo, data.teamPlaceholder.imageResId)
            homeScore.setLabelKMM(data.homeScore)
            scoreDash.setLabelKMM(data.scoreDash)
            awayTeamName.setLabelKMM(data.awayTeamName)
            ImageBindings.loadIcon(awayLogo, data.awayTeamLogo, data.teamPlaceholder.imageResId)
            awayScore.setLabelKMM(data.awayScore)
            // Uses the resources module's setBackgroundKMM, not the ui.util one that the picker
            // cells import.
            divider.setBackgroundKMM(data.divider)
        }
    }
}
