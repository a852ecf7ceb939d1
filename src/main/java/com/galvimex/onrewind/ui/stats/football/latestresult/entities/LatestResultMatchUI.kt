/*
 * Holds one finished match as display-ready values. The scores are already strings, and the date
 * and logo links may be null.
 */
package com.galvimex.onrewind.ui.stats.football.latestresult.entities

import java.util.Date

data class LatestResultMatchUI(
        val date: Date?,
        val homeTeamName: String,
        val homeTeamScore: String,
        val homeTeamLogo: String?,
        val awayTeamName: String,
        val awayTeamScore: String,
        val awayTeamLogo: String?
)
