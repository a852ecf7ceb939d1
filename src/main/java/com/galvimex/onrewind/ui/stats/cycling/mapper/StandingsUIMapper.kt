package com.galvimex.onrewind.ui.stats.cycling.mapper

import com.galvimex.onrewind.domain.entity.stats.cycling.Standings
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsType
import com.galvimex.onrewind.ui.stats.cycling.page.entity.GroupPageData
import com.galvimex.onrewind.ui.stats.cycling.page.entity.GroupPageUI
import com.galvimex.onrewind.ui.stats.cycling.page.entity.StandingsUI

class StandingsUIMapper {
    fun mapFrom(standings: Standings, groupId: String?): StandingsUI {
        // Pages list the groups in reverse order. For groups [A, B, C] the pages are C, B, A, so
        // the fallback below selects A.
        val pages = standings.groups
            .map { g ->
                GroupPageUI(
                    GroupPageData(
                        title = g.name,
                        stageId = standings.id,
                        groupId = g.id,
                        isSelected = false
                    )
                )
            }
            .asReversed()
        // Falls back to the last page when the requested group is not found
        val selectedIndex = pages
            .indexOfFirst { g -> g.data.groupId == groupId }
            .takeIf { it >= 0 }
            ?: pages.lastIndex

        // With no groups, the selected index is -1. hasTabs is false only for COMBATIVE
        // standings.
        return StandingsUI(
            pages = pages,
            selectedIndex = selectedIndex,
            hasTabs = standings.type != StandingsType.COMBATIVE
        )
    }

}
