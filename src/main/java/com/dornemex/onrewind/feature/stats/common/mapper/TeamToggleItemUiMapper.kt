/*
 * Builds the team toggle view models from team info and from the style and colour resources. The
 * first mapFrom makes each item, and the second joins two items into the toggle.
 */
package com.dornemex.onrewind.feature.stats.common.mapper

import com.dornemex.onrewind.domain.models.stats.football.TeamInfo
import com.dornemex.onrewind.feature.stats.common.entity.TeamToggleItemUi
import com.dornemex.onrewind.feature.stats.common.entity.TeamToggleUi
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.Label

class TeamToggleItemUiMapper(private val rp: ResourceProviders) {
    /**
     * Upper-cases the short name, so "psg" shows as "PSG", and isSelected sets both the stored
     * flag and the text style.
     */
    fun mapFrom(info: TeamInfo, isSelected: Boolean, selectDelegate: (String) -> Unit): TeamToggleItemUi =
        TeamToggleItemUi(
            id = info.id,
            label = Label(
                text = info.shortName.uppercase(),
                style = if (isSelected) {
                    rp.style.onrewindStatsTeamSelectorTextSelected
                } else {
                    rp.style.onrewindStatsTeamSelectorTextUnselected
                }
            ),
            isSelected = isSelected,
            _select = selectDelegate
        )

    /**
     * Argument order decides the sides: o1 is home and o2 is away, and both backgrounds are set
     * whatever the selection.
     */
    fun mapFrom(o1: TeamToggleItemUi, o2: TeamToggleItemUi): TeamToggleUi =
        TeamToggleUi(
            homeTeam = o1,
            awayTeam = o2,
            unselectedBackground = rp.color.onrewindStatsTeamSelectorBkgUnselected,
            selectedBackground = rp.color.onrewindStatsTeamSelectorBkgSelected
        )
}
